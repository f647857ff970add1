/*
 * Builds PinPadPresenter instances for dependency injection. get pulls one value from each
 * provider, passes four of them to the constructor, then injects the config repository into the
 * base presenter's field on the new instance. create is a static shortcut that wraps the
 * constructor.
 */
package com.brivimex.atelier.ui.pad;

import com.brivimex.atelier.data.api.repository.ConfigRetroRepository;
import com.brivimex.atelier.data.repository.RealmAccountRepository;
import com.brivimex.atelier.ui.base.BasePresenter_MembersInjector;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RxEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PinPadPresenter_Factory implements Factory<PinPadPresenter> {
  private final Provider<PreferencesUtil> preferencesUtilProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<RxEventBus> rxEventBusProvider;

  private final Provider<RealmAccountRepository> realmAccountRepositoryProvider;

  /**
   * Not a constructor argument. It goes to the BasePresenter field once the instance exists.
   */
  private final Provider<ConfigRetroRepository> configRetroRepositoryProvider;

  public PinPadPresenter_Factory(Provider<PreferencesUtil> preferencesUtilProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<RxEventBus> rxEventBusProvider,
      Provider<RealmAccountRepository> realmAccountRepositoryProvider,
      Provider<ConfigRetroRepository> configRetroRepositoryProvider) {
    this.preferencesUtilProvider = preferencesUtilProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.rxEventBusProvider = rxEventBusProvider;
    this.realmAccountRepositoryProvider = realmAccountRepositoryProvider;
    this.configRetroRepositoryProvider = configRetroRepositoryProvider;
  }

  @Override
  public PinPadPresenter get() {
    PinPadPresenter instance = new PinPadPresenter(preferencesUtilProvider.get(), errorUtilsProvider.get(), rxEventBusProvider.get(), realmAccountRepositoryProvider.get());
    // Runs after construction, since member injection needs the instance.
    BasePresenter_MembersInjector.injectConfigRetroRepository(instance, configRetroRepositoryProvider.get());
    return instance;
  }

  public static Factory<PinPadPresenter> create(Provider<PreferencesUtil> preferencesUtilProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<RxEventBus> rxEventBusProvider,
      Provider<RealmAccountRepository> realmAccountRepositoryProvider,
      Provider<ConfigRetroRepository> configRetroRepositoryProvider) {
    return new PinPadPresenter_Factory(preferencesUtilProvider, errorUtilsProvider, rxEventBusProvider, realmAccountRepositoryProvider, configRetroRepositoryProvider);
  }
}
