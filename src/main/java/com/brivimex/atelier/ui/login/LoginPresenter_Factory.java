/*
 * Dagger factory that builds a new LoginPresenter on each get() call, reading every dependency
 * from its Provider at that moment. Six providers feed the constructor; the seventh, for
 * ConfigRetroRepository, is set on the new instance afterwards through
 * BasePresenter_MembersInjector, so the presenter is only fully wired once get() returns.
 */
package com.brivimex.atelier.ui.login;

import com.brivimex.atelier.data.api.repository.ConfigRetroRepository;
import com.brivimex.atelier.data.api.repository.LoginRepository;
import com.brivimex.atelier.data.api.repository.PersonnelRetroRepository;
import com.brivimex.atelier.data.repository.RealmAccountRepository;
import com.brivimex.atelier.ui.base.BasePresenter_MembersInjector;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RxEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<PreferencesUtil> preferencesUtilProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<RxEventBus> rxEventBusProvider;

  private final Provider<PersonnelRetroRepository> personnelRetroRepositoryProvider;

  private final Provider<RealmAccountRepository> realmAccountRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  /**
   * Not a constructor argument of LoginPresenter; it goes into the BasePresenter part by member
   * injection.
   */
  private final Provider<ConfigRetroRepository> configRetroRepositoryProvider;

  public LoginPresenter_Factory(Provider<PreferencesUtil> preferencesUtilProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<RxEventBus> rxEventBusProvider,
      Provider<PersonnelRetroRepository> personnelRetroRepositoryProvider,
      Provider<RealmAccountRepository> realmAccountRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<ConfigRetroRepository> configRetroRepositoryProvider) {
    this.preferencesUtilProvider = preferencesUtilProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.rxEventBusProvider = rxEventBusProvider;
    this.personnelRetroRepositoryProvider = personnelRetroRepositoryProvider;
    this.realmAccountRepositoryProvider = realmAccountRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.configRetroRepositoryProvider = configRetroRepositoryProvider;
  }

  @Override
  public LoginPresenter get() {
    // Provider order matches the LoginPresenter constructor: preferences, error handling, event
    // bus, personnel repository, account store, login repository.
    LoginPresenter instance =
        new LoginPresenter(
            preferencesUtilProvider.get(),
            errorUtilsProvider.get(),
            rxEventBusProvider.get(),
            personnelRetroRepositoryProvider.get(),
            realmAccountRepositoryProvider.get(),
            loginRepositoryProvider.get());
    // Must follow construction, because member injection needs an existing instance.
    BasePresenter_MembersInjector.injectConfigRetroRepository(
        instance, configRetroRepositoryProvider.get());
    return instance;
  }

  /**
   * Static entry point taking the same seven providers; it only stores them, and nothing is
   * resolved until get() is called.
   */
  public static Factory<LoginPresenter> create(
      Provider<PreferencesUtil> preferencesUtilProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<RxEventBus> rxEventBusProvider,
      Provider<PersonnelRetroRepository> personnelRetroRepositoryProvider,
      Provider<RealmAccountRepository> realmAccountRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<ConfigRetroRepository> configRetroRepositoryProvider) {
    return new LoginPresenter_Factory(
        preferencesUtilProvider,
        errorUtilsProvider,
        rxEventBusProvider,
        personnelRetroRepositoryProvider,
        realmAccountRepositoryProvider,
        loginRepositoryProvider,
        configRetroRepositoryProvider);
  }
}
