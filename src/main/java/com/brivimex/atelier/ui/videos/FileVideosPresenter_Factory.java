/*
 * Creates FileVideosPresenter instances for dependency injection from five providers. get()
 * resolves each provider once per call and forwards the values, in the presenter constructor's
 * parameter order, to the static newFileVideosPresenter. Callers that already hold the
 * dependencies can also use that method directly.
 */
package com.brivimex.atelier.ui.videos;

import com.brivimex.atelier.data.api.repository.DocumentRetroRepository;
import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RxEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileVideosPresenter_Factory implements Factory<FileVideosPresenter> {
  private final Provider<RealmDocumentRepository> realmDocumentRepositoryProvider;

  private final Provider<DocumentRetroRepository> documentRetroRepositoryProvider;

  private final Provider<PreferencesUtil> preferencesUtilProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<RxEventBus> rxEventBusProvider;

  /**
   * Providers are stored unresolved, so no dependency is obtained until a presenter is actually
   * requested.
   */
  public FileVideosPresenter_Factory(
      Provider<RealmDocumentRepository> realmDocumentRepositoryProvider,
      Provider<DocumentRetroRepository> documentRetroRepositoryProvider,
      Provider<PreferencesUtil> preferencesUtilProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<RxEventBus> rxEventBusProvider) {
    this.realmDocumentRepositoryProvider = realmDocumentRepositoryProvider;
    this.documentRetroRepositoryProvider = documentRetroRepositoryProvider;
    this.preferencesUtilProvider = preferencesUtilProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.rxEventBusProvider = rxEventBusProvider;
  }

  @Override
  public FileVideosPresenter get() {
        // A new presenter is built on every call; the factory itself keeps no instance.
        return newFileVideosPresenter(realmDocumentRepositoryProvider.get(),
        documentRetroRepositoryProvider.get(),
        preferencesUtilProvider.get(),
        errorUtilsProvider.get(),
        rxEventBusProvider.get()
    );
  }

  /**
   * A plain constructor call with no further setup; the presenter builds its own PreferenceHelper
   * from the given PreferencesUtil.
   */
  public static FileVideosPresenter newFileVideosPresenter(
      RealmDocumentRepository realmDocumentRepository,
      DocumentRetroRepository documentRetroRepository, PreferencesUtil preferencesUtil,
      ErrorUtils errorUtils, RxEventBus rxEventBus) {
    return new FileVideosPresenter(
        realmDocumentRepository, documentRetroRepository, preferencesUtil, errorUtils, rxEventBus);
  }
}
