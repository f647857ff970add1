/*
 * Builds FilePicturesPresenter for the dependency graph. Each get() call takes one value from each
 * of the seven providers. It passes six of them to the constructor and sets the seventh,
 * ConfigRetroRepository, through BasePresenter_MembersInjector once the instance exists. Every
 * call makes a new presenter; whether one is shared is decided by the component holding this
 * factory.
 */
package com.brivimex.atelier.ui.picture;

import com.brivimex.atelier.data.api.repository.ConfigRetroRepository;
import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.data.repository.RealmFileRepository;
import com.brivimex.atelier.ui.base.BasePresenter_MembersInjector;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.FileUtil;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RxEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilePicturesPresenter_Factory implements Factory<FilePicturesPresenter> {
  private final Provider<FileUtil> fileUtilProvider;

  private final Provider<RxEventBus> rxEventBusProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<RealmFileRepository> realmFileRepositoryProvider;

  private final Provider<RealmDocumentRepository> realmDocumentRepositoryProvider;

  private final Provider<PreferencesUtil> preferencesUtilProvider;

  /**
   * Not a constructor argument: the base presenter receives it as a member after construction.
   */
  private final Provider<ConfigRetroRepository> configRetroRepositoryProvider;

  public FilePicturesPresenter_Factory(
      Provider<FileUtil> fileUtilProvider,
      Provider<RxEventBus> rxEventBusProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<RealmFileRepository> realmFileRepositoryProvider,
      Provider<RealmDocumentRepository> realmDocumentRepositoryProvider,
      Provider<PreferencesUtil> preferencesUtilProvider,
      Provider<ConfigRetroRepository> configRetroRepositoryProvider) {
    this.fileUtilProvider = fileUtilProvider;
    this.rxEventBusProvider = rxEventBusProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.realmFileRepositoryProvider = realmFileRepositoryProvider;
    this.realmDocumentRepositoryProvider = realmDocumentRepositoryProvider;
    this.preferencesUtilProvider = preferencesUtilProvider;
    this.configRetroRepositoryProvider = configRetroRepositoryProvider;
  }

  @Override
  public FilePicturesPresenter get() {
    // Providers are queried on every call in constructor order, so each presenter gets whatever
    // those providers return at that moment.
    FilePicturesPresenter instance = new FilePicturesPresenter(fileUtilProvider.get(), rxEventBusProvider.get(), errorUtilsProvider.get(), realmFileRepositoryProvider.get(), realmDocumentRepositoryProvider.get(), preferencesUtilProvider.get());
    // Must follow construction, since it writes a field on the instance just created.
    BasePresenter_MembersInjector.injectConfigRetroRepository(instance, configRetroRepositoryProvider.get());
    return instance;
  }

  /**
   * Only wraps the seven providers; nothing is resolved until get is called.
   */
  public static Factory<FilePicturesPresenter> create(
      Provider<FileUtil> fileUtilProvider,
      Provider<RxEventBus> rxEventBusProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<RealmFileRepository> realmFileRepositoryProvider,
      Provider<RealmDocumentRepository> realmDocumentRepositoryProvider,
      Provider<PreferencesUtil> preferencesUtilProvider,
      Provider<ConfigRetroRepository> configRetroRepositoryProvider) {
    return new FilePicturesPresenter_Factory(fileUtilProvider, rxEventBusProvider, errorUtilsProvider, realmFileRepositoryProvider, realmDocumentRepositoryProvider, preferencesUtilProvider, configRetroRepositoryProvider);
  }
}
