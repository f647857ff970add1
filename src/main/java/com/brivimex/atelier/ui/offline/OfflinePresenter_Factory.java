/*
 * Dagger factory that builds a new OfflinePresenter on every get call. It passes the account and
 * personnel repositories to the constructor and then sets the ConfigRetroRepository member
 * declared on BasePresenter.
 */
package com.brivimex.atelier.ui.offline;

import com.brivimex.atelier.data.api.repository.ConfigRetroRepository;
import com.brivimex.atelier.data.api.repository.PersonnelRetroRepository;
import com.brivimex.atelier.data.repository.RealmAccountRepository;
import com.brivimex.atelier.ui.base.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflinePresenter_Factory implements Factory<OfflinePresenter> {
  private final Provider<RealmAccountRepository> realmAccountRepositoryProvider;

  private final Provider<PersonnelRetroRepository> personnelRetroRepositoryProvider;

  /**
   * Not a constructor argument; it is used only after construction, to fill the base presenter's
   * member.
   */
  private final Provider<ConfigRetroRepository> configRetroRepositoryProvider;

  public OfflinePresenter_Factory(
      Provider<RealmAccountRepository> realmAccountRepositoryProvider,
      Provider<PersonnelRetroRepository> personnelRetroRepositoryProvider,
      Provider<ConfigRetroRepository> configRetroRepositoryProvider) {
    this.realmAccountRepositoryProvider = realmAccountRepositoryProvider;
    this.personnelRetroRepositoryProvider = personnelRetroRepositoryProvider;
    this.configRetroRepositoryProvider = configRetroRepositoryProvider;
  }

  @Override
  public OfflinePresenter get() {
    OfflinePresenter instance = new OfflinePresenter(realmAccountRepositoryProvider.get(), personnelRetroRepositoryProvider.get());
    // Because this member is set after the constructor returns, the constructor itself cannot use
    // the config repository.
    BasePresenter_MembersInjector.injectConfigRetroRepository(instance, configRetroRepositoryProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps the three providers; they are read only in get, so nothing is
   * created here.
   */
  public static Factory<OfflinePresenter> create(
      Provider<RealmAccountRepository> realmAccountRepositoryProvider,
      Provider<PersonnelRetroRepository> personnelRetroRepositoryProvider,
      Provider<ConfigRetroRepository> configRetroRepositoryProvider) {
    return new OfflinePresenter_Factory(realmAccountRepositoryProvider, personnelRetroRepositoryProvider, configRetroRepositoryProvider);
  }
}
