/*
 * Dagger factory for ImageEditorPresenter that holds one provider per constructor argument: event
 * bus, document repository, error handler, file utility and preferences.
 */
package com.brivimex.atelier.ui.image.editor;

import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.FileUtil;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RxEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageEditorPresenter_Factory implements Factory<ImageEditorPresenter> {
  private final Provider<RxEventBus> broadcastUtilProvider;

  private final Provider<RealmDocumentRepository> realmDocumentRepositoryProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<FileUtil> fileUtilProvider;

  private final Provider<PreferencesUtil> preferencesUtilProvider;

  /**
   * The providers are stored, not called, so nothing is resolved until get runs.
   */
  public ImageEditorPresenter_Factory(Provider<RxEventBus> broadcastUtilProvider, Provider<RealmDocumentRepository> realmDocumentRepositoryProvider, Provider<ErrorUtils> errorUtilsProvider, Provider<FileUtil> fileUtilProvider, Provider<PreferencesUtil> preferencesUtilProvider) {
    this.broadcastUtilProvider = broadcastUtilProvider;
    this.realmDocumentRepositoryProvider = realmDocumentRepositoryProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.fileUtilProvider = fileUtilProvider;
    this.preferencesUtilProvider = preferencesUtilProvider;
  }

  /**
   * Each call pulls from all five providers and builds a new presenter, so repeated calls give
   * separate presenters.
   */
  @Override
  public ImageEditorPresenter get() {
    return newImageEditorPresenter(broadcastUtilProvider.get(), realmDocumentRepositoryProvider.get(), errorUtilsProvider.get(), fileUtilProvider.get(), preferencesUtilProvider.get());
  }

  /**
   * Constructs the presenter from values already at hand, passing them in the constructor's own
   * order.
   */
  public static ImageEditorPresenter newImageEditorPresenter(RxEventBus broadcastUtil, RealmDocumentRepository realmDocumentRepository, ErrorUtils errorUtils, FileUtil fileUtil, PreferencesUtil preferencesUtil) {
    return new ImageEditorPresenter(broadcastUtil, realmDocumentRepository, errorUtils, fileUtil, preferencesUtil);
  }
}
