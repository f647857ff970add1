/*
 * Dagger factory that builds ImageViewerPresenter from three providers, one for each constructor
 * argument.
 */
package com.brivimex.atelier.ui.image;

import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.RxEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageViewerPresenter_Factory implements Factory<ImageViewerPresenter> {
  private final Provider<RxEventBus> rxEventBusProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<RealmDocumentRepository> realmDocumentRepositoryProvider;

  public ImageViewerPresenter_Factory(Provider<RxEventBus> rxEventBusProvider, Provider<ErrorUtils> errorUtilsProvider, Provider<RealmDocumentRepository> realmDocumentRepositoryProvider) {
    this.rxEventBusProvider = rxEventBusProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.realmDocumentRepositoryProvider = realmDocumentRepositoryProvider;
  }

  /**
   * Each call reads every provider again and returns a new presenter, so calls share an instance
   * only if a provider itself returns a shared object.
   */
  @Override
  public ImageViewerPresenter get() {
    return newImageViewerPresenter(rxEventBusProvider.get(), errorUtilsProvider.get(), realmDocumentRepositoryProvider.get());
  }

  /**
   * Builds the presenter directly from values already at hand, in the constructor's order: event
   * bus, error handler, repository.
   */
  public static ImageViewerPresenter newImageViewerPresenter(RxEventBus rxEventBus, ErrorUtils errorUtils, RealmDocumentRepository realmDocumentRepository) {
    return new ImageViewerPresenter(rxEventBus, errorUtils, realmDocumentRepository);
  }
}
