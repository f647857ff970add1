/*
 * Builds ActiveFilesPresenter instances from seven dependency providers. get() resolves each
 * provider, calls the constructor, and then sets one extra base-class field before returning.
 * create is a static entry point that only wraps the providers in a new factory.
 */
package com.brivimex.atelier.ui.activefiles;

import com.brivimex.atelier.data.api.repository.ConfigRetroRepository;
import com.brivimex.atelier.data.api.repository.FileRetroRepository;
import com.brivimex.atelier.data.repository.RealmAccountRepository;
import com.brivimex.atelier.data.repository.RealmFileRepository;
import com.brivimex.atelier.ui.base.BasePresenter_MembersInjector;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RxEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActiveFilesPresenter_Factory implements Factory<ActiveFilesPresenter> {
  /**
   * Providers are stored instead of resolved values, so every get() resolves dependencies anew;
   * whether that yields shared instances depends on each provider's scoping.
   */
  private final Provider<RxEventBus> rxEventBusProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<PreferencesUtil> preferencesUtilProvider;

  private final Provider<RealmAccountRepository> realmAccountRepositoryProvider;

  private final Provider<FileRetroRepository> fileRetroRepositoryProvider;

  private final Provider<ConfigRetroRepository> configRetroRepositoryProvider;

  private final Provider<RealmFileRepository> realmFileRepositoryProvider;

  public ActiveFilesPresenter_Factory(Provider<RxEventBus> rxEventBusProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<PreferencesUtil> preferencesUtilProvider,
      Provider<RealmAccountRepository> realmAccountRepositoryProvider,
      Provider<FileRetroRepository> fileRetroRepositoryProvider,
      Provider<ConfigRetroRepository> configRetroRepositoryProvider,
      Provider<RealmFileRepository> realmFileRepositoryProvider) {
    this.rxEventBusProvider = rxEventBusProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.preferencesUtilProvider = preferencesUtilProvider;
    this.realmAccountRepositoryProvider = realmAccountRepositoryProvider;
    this.fileRetroRepositoryProvider = fileRetroRepositoryProvider;
    this.configRetroRepositoryProvider = configRetroRepositoryProvider;
    this.realmFileRepositoryProvider = realmFileRepositoryProvider;
  }

  @Override
  public ActiveFilesPresenter get() {
    // Each call builds a new presenter, so callers must reuse one instance to keep its cached
    // files and saved filter.
    ActiveFilesPresenter instance =
        new ActiveFilesPresenter(
            rxEventBusProvider.get(),
            errorUtilsProvider.get(),
            preferencesUtilProvider.get(),
            realmAccountRepositoryProvider.get(),
            fileRetroRepositoryProvider.get(),
            configRetroRepositoryProvider.get(),
            realmFileRepositoryProvider.get());
    // The base presenter's configRetroRepository is set through a separate injector from a second
    // get() on the same provider, which is not necessarily the instance passed to the constructor.
    BasePresenter_MembersInjector.injectConfigRetroRepository(instance, configRetroRepositoryProvider.get());
    return instance;
  }

  /**
   * Builds the factory without resolving any provider; nothing is fetched until get() runs.
   */
  public static Factory<ActiveFilesPresenter> create(
      Provider<RxEventBus> rxEventBusProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<PreferencesUtil> preferencesUtilProvider,
      Provider<RealmAccountRepository> realmAccountRepositoryProvider,
      Provider<FileRetroRepository> fileRetroRepositoryProvider,
      Provider<ConfigRetroRepository> configRetroRepositoryProvider,
      Provider<RealmFileRepository> realmFileRepositoryProvider) {
    return new ActiveFilesPresenter_Factory(
        rxEventBusProvider,
        errorUtilsProvider,
        preferencesUtilProvider,
        realmAccountRepositoryProvider,
        fileRetroRepositoryProvider,
        configRetroRepositoryProvider,
        realmFileRepositoryProvider);
  }
}
