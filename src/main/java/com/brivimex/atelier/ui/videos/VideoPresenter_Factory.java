package com.brivimex.atelier.ui.videos;

import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.PreferencesUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a VideoPresenter from three providers; the dependencies are resolved only when get is
 * called.
 */
public final class VideoPresenter_Factory implements Factory<VideoPresenter> {
  private final Provider<RealmDocumentRepository> repositoryProvider;

  private final Provider<PreferencesUtil> utilProvider;

  private final Provider<ErrorUtils> utilsProvider;

  public VideoPresenter_Factory(Provider<RealmDocumentRepository> repositoryProvider,
      Provider<PreferencesUtil> utilProvider, Provider<ErrorUtils> utilsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.utilProvider = utilProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public VideoPresenter get() {
    // Each call creates a new presenter; sharing one instance depends on the component scope.
    return newVideoPresenter(repositoryProvider.get(), utilProvider.get(), utilsProvider.get());
  }

  public static VideoPresenter_Factory create(Provider<RealmDocumentRepository> repositoryProvider,
      Provider<PreferencesUtil> utilProvider, Provider<ErrorUtils> utilsProvider) {
    return new VideoPresenter_Factory(repositoryProvider, utilProvider, utilsProvider);
  }

  /**
   * Parameter order must match the VideoPresenter constructor: repository, preferences, then error
   * utilities.
   */
  public static VideoPresenter newVideoPresenter(RealmDocumentRepository repository,
      PreferencesUtil util, ErrorUtils utils) {
    return new VideoPresenter(repository, util, utils);
  }
}
