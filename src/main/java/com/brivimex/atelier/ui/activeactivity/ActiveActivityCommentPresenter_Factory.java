/*
 * Dagger factory that builds ActiveActivityCommentPresenter from six providers. get passes five
 * provided values to the constructor, then sets the ConfigRetroRepository through BasePresenter's
 * members injector, so the presenter is complete only after both steps. Each get call asks every
 * provider again, so whether instances are shared depends on those providers.
 */
package com.brivimex.atelier.ui.activeactivity;

import com.brivimex.atelier.data.api.repository.ConfigRetroRepository;
import com.brivimex.atelier.data.api.repository.RepairActivityRetroRepository;
import com.brivimex.atelier.data.repository.RealmActivityRepository;
import com.brivimex.atelier.data.repository.RealmTaskRepository;
import com.brivimex.atelier.ui.base.BasePresenter_MembersInjector;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.RxEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActiveActivityCommentPresenter_Factory implements Factory<ActiveActivityCommentPresenter> {
  private final Provider<RxEventBus> rxEventBusProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<RealmActivityRepository> realmActivityRepositoryProvider;

  private final Provider<RealmTaskRepository> realmTaskRepositoryProvider;

  private final Provider<RepairActivityRetroRepository> repairActivityRetroRepositoryProvider;

  /**
   * Not a constructor argument; it is supplied after construction through BasePresenter's
   * injector.
   */
  private final Provider<ConfigRetroRepository> configRetroRepositoryProvider;

  public ActiveActivityCommentPresenter_Factory(Provider<RxEventBus> rxEventBusProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<RealmActivityRepository> realmActivityRepositoryProvider,
      Provider<RealmTaskRepository> realmTaskRepositoryProvider,
      Provider<RepairActivityRetroRepository> repairActivityRetroRepositoryProvider,
      Provider<ConfigRetroRepository> configRetroRepositoryProvider) {
    this.rxEventBusProvider = rxEventBusProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.realmActivityRepositoryProvider = realmActivityRepositoryProvider;
    this.realmTaskRepositoryProvider = realmTaskRepositoryProvider;
    this.repairActivityRetroRepositoryProvider = repairActivityRetroRepositoryProvider;
    this.configRetroRepositoryProvider = configRetroRepositoryProvider;
  }

  @Override
  public ActiveActivityCommentPresenter get() {
    // Argument order must match the presenter's constructor: bus, error utils, Realm activity
    // repository, Realm task repository, then the API repository.
    ActiveActivityCommentPresenter instance = new ActiveActivityCommentPresenter(rxEventBusProvider.get(), errorUtilsProvider.get(), realmActivityRepositoryProvider.get(), realmTaskRepositoryProvider.get(), repairActivityRetroRepositoryProvider.get());
    BasePresenter_MembersInjector.injectConfigRetroRepository(instance, configRetroRepositoryProvider.get());
    return instance;
  }

  /**
   * Static shortcut equal to calling the constructor with the same six providers.
   */
  public static Factory<ActiveActivityCommentPresenter> create(
      Provider<RxEventBus> rxEventBusProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<RealmActivityRepository> realmActivityRepositoryProvider,
      Provider<RealmTaskRepository> realmTaskRepositoryProvider,
      Provider<RepairActivityRetroRepository> repairActivityRetroRepositoryProvider,
      Provider<ConfigRetroRepository> configRetroRepositoryProvider) {
    return new ActiveActivityCommentPresenter_Factory(rxEventBusProvider, errorUtilsProvider, realmActivityRepositoryProvider, realmTaskRepositoryProvider, repairActivityRetroRepositoryProvider, configRetroRepositoryProvider);
  }
}
