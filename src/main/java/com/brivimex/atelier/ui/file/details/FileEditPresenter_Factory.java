/*
 * Builds FileEditPresenter instances for the Dagger graph from six providers. get() passes five
 * dependencies to the constructor and then hands ConfigRetroRepository to the BasePresenter
 * members injector, so that field is set only after construction and cannot be used inside the
 * constructor. Each get() call creates a new presenter and asks every provider again.
 */
package com.brivimex.atelier.ui.file.details;

import com.brivimex.atelier.data.api.repository.ConfigRetroRepository;
import com.brivimex.atelier.data.api.repository.FileRetroRepository;
import com.brivimex.atelier.data.repository.RealmCustomFieldTypeRepository;
import com.brivimex.atelier.data.repository.RealmFileRepository;
import com.brivimex.atelier.ui.base.BasePresenter_MembersInjector;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.RxEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileEditPresenter_Factory implements Factory<FileEditPresenter> {
  private final Provider<RxEventBus> rxEventBusProvider;
  private final Provider<ErrorUtils> errorUtilsProvider;
  private final Provider<RealmFileRepository> realmFileRepositoryProvider;
  private final Provider<RealmCustomFieldTypeRepository> realmCustomFieldTypeRepositoryProvider;
  private final Provider<FileRetroRepository> fileRetroRepositoryProvider;
  /**
   * Not a constructor argument of the presenter; it is used only for the members injection in
   * get().
   */
  private final Provider<ConfigRetroRepository> configRetroRepositoryProvider;
  public FileEditPresenter_Factory(
      Provider<RxEventBus> rxEventBusProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<RealmFileRepository> realmFileRepositoryProvider,
      Provider<RealmCustomFieldTypeRepository> realmCustomFieldTypeRepositoryProvider,
      Provider<FileRetroRepository> fileRetroRepositoryProvider,
      Provider<ConfigRetroRepository> configRetroRepositoryProvider) {
    this.rxEventBusProvider = rxEventBusProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.realmFileRepositoryProvider = realmFileRepositoryProvider;
    this.realmCustomFieldTypeRepositoryProvider = realmCustomFieldTypeRepositoryProvider;
    this.fileRetroRepositoryProvider = fileRetroRepositoryProvider;
    this.configRetroRepositoryProvider = configRetroRepositoryProvider;
  }

  @Override
  public FileEditPresenter get() {
    // The argument order must match the presenter constructor: event bus, error utils, local file
    // store, local custom-field type store, remote file repository.
    FileEditPresenter instance = new FileEditPresenter(rxEventBusProvider.get(), errorUtilsProvider.get(), realmFileRepositoryProvider.get(), realmCustomFieldTypeRepositoryProvider.get(), fileRetroRepositoryProvider.get());
    BasePresenter_MembersInjector.injectConfigRetroRepository(instance, configRetroRepositoryProvider.get());
    return instance;
  }

  /**
   * Only wraps the providers in a new factory; no provider is called until get().
   */
  public static Factory<FileEditPresenter> create(
      Provider<RxEventBus> rxEventBusProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<RealmFileRepository> realmFileRepositoryProvider,
      Provider<RealmCustomFieldTypeRepository> realmCustomFieldTypeRepositoryProvider,
      Provider<FileRetroRepository> fileRetroRepositoryProvider,
      Provider<ConfigRetroRepository> configRetroRepositoryProvider) {
    return new FileEditPresenter_Factory(rxEventBusProvider, errorUtilsProvider, realmFileRepositoryProvider, realmCustomFieldTypeRepositoryProvider, fileRetroRepositoryProvider, configRetroRepositoryProvider);
  }
}
