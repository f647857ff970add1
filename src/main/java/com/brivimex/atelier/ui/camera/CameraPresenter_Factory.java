/*
 * Dagger factory that builds CameraPresenter instances. It holds one Provider for each constructor
 * dependency. get() pulls a value from every provider and passes them to newCameraPresenter, so
 * each call builds a new presenter. Whether those dependencies are shared between presenters
 * depends on what the providers return. newCameraPresenter can also be called directly with ready
 * instances.
 */
package com.brivimex.atelier.ui.camera;

import com.brivimex.atelier.data.repository.RealmActivityRepository;
import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.FileUtil;
import com.brivimex.atelier.utils.PreferencesUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CameraPresenter_Factory implements Factory<CameraPresenter> {
  private final Provider<RealmDocumentRepository> realmDocumentRepositoryProvider;

  private final Provider<RealmActivityRepository> realmActivityRepositoryProvider;

  private final Provider<PreferencesUtil> preferencesUtilProvider;

  private final Provider<FileUtil> fileUtilProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  /**
   * Stores one provider per dependency without calling them, so no dependency is created until
   * get() runs.
   */
  public CameraPresenter_Factory(Provider<RealmDocumentRepository> realmDocumentRepositoryProvider, Provider<RealmActivityRepository> realmActivityRepositoryProvider, Provider<PreferencesUtil> preferencesUtilProvider, Provider<FileUtil> fileUtilProvider, Provider<ErrorUtils> errorUtilsProvider) {
    this.realmDocumentRepositoryProvider = realmDocumentRepositoryProvider;
    this.realmActivityRepositoryProvider = realmActivityRepositoryProvider;
    this.preferencesUtilProvider = preferencesUtilProvider;
    this.fileUtilProvider = fileUtilProvider;
    this.errorUtilsProvider = errorUtilsProvider;
  }

  @Override
  public CameraPresenter get() {
    // The provider values are passed in the constructor's parameter order: document repository,
    // activity repository, preferences, file utility, error utility.
    return newCameraPresenter(realmDocumentRepositoryProvider.get(), realmActivityRepositoryProvider.get(), preferencesUtilProvider.get(), fileUtilProvider.get(), errorUtilsProvider.get());
  }

  /**
   * Builds the presenter from already-resolved dependencies, with no provider lookup.
   */
  public static CameraPresenter newCameraPresenter(RealmDocumentRepository realmDocumentRepository, RealmActivityRepository realmActivityRepository, PreferencesUtil preferencesUtil, FileUtil fileUtil, ErrorUtils errorUtils) {
    return new CameraPresenter(realmDocumentRepository,realmActivityRepository, preferencesUtil, fileUtil, errorUtils);
  }
}
