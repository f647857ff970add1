/*
 * Builds LocationsPresenter objects from seven providers that are stored when the factory is
 * constructed. Each get() call asks the first six providers for values and passes them to the
 * presenter constructor in a fixed order. It then sets the config repository on the finished
 * object through BasePresenter_MembersInjector. Nothing is cached, so every get() call returns a
 * new presenter. The static create() method reaches the same constructor with the same argument
 * order.
 */
package com.brivimex.atelier.ui.locations;

import com.brivimex.atelier.data.api.repository.ConfigRetroRepository;
import com.brivimex.atelier.data.api.repository.LocationRetroRepository;
import com.brivimex.atelier.data.repository.RealmAccountRepository;
import com.brivimex.atelier.data.repository.RealmLocationRepository;
import com.brivimex.atelier.ui.base.BasePresenter_MembersInjector;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RxEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocationsPresenter_Factory implements Factory<LocationsPresenter> {
  // Providers are stored instead of their values, so get() reads each one when it runs rather than
  // when the factory is built. The field order matches the constructor parameters.
  private final Provider<RxEventBus> rxEventBusProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<PreferencesUtil> preferencesUtilProvider;

  private final Provider<RealmLocationRepository> realmLocationRepositoryProvider;

  private final Provider<RealmAccountRepository> realmAccountRepositoryProvider;

  private final Provider<LocationRetroRepository> locationRetroRepositoryProvider;

  private final Provider<ConfigRetroRepository> configRetroRepositoryProvider;

  public LocationsPresenter_Factory(Provider<RxEventBus> rxEventBusProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<PreferencesUtil> preferencesUtilProvider,
      Provider<RealmLocationRepository> realmLocationRepositoryProvider,
      Provider<RealmAccountRepository> realmAccountRepositoryProvider,
      Provider<LocationRetroRepository> locationRetroRepositoryProvider,
      Provider<ConfigRetroRepository> configRetroRepositoryProvider) {
    this.rxEventBusProvider = rxEventBusProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.preferencesUtilProvider = preferencesUtilProvider;
    this.realmLocationRepositoryProvider = realmLocationRepositoryProvider;
    this.realmAccountRepositoryProvider = realmAccountRepositoryProvider;
    this.locationRetroRepositoryProvider = locationRetroRepositoryProvider;
    this.configRetroRepositoryProvider = configRetroRepositoryProvider;
  }

  @Override
  public LocationsPresenter get() {
    // The argument order must match the LocationsPresenter constructor. The config repository is
    // not a constructor argument and is supplied in the next step.
    LocationsPresenter instance = new LocationsPresenter(rxEventBusProvider.get(), errorUtilsProvider.get(), preferencesUtilProvider.get(), realmLocationRepositoryProvider.get(), realmAccountRepositoryProvider.get(), locationRetroRepositoryProvider.get());
    // Member injection runs after construction, so the config repository is still unset while the
    // LocationsPresenter constructor runs.
    BasePresenter_MembersInjector.injectConfigRetroRepository(instance, configRetroRepositoryProvider.get());
    return instance;
  }

  public static Factory<LocationsPresenter> create(Provider<RxEventBus> rxEventBusProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<PreferencesUtil> preferencesUtilProvider,
      Provider<RealmLocationRepository> realmLocationRepositoryProvider,
      Provider<RealmAccountRepository> realmAccountRepositoryProvider,
      Provider<LocationRetroRepository> locationRetroRepositoryProvider,
      Provider<ConfigRetroRepository> configRetroRepositoryProvider) {
    // Same as calling the constructor directly; the arguments pass through in the same order.
    return new LocationsPresenter_Factory(rxEventBusProvider, errorUtilsProvider, preferencesUtilProvider, realmLocationRepositoryProvider, realmAccountRepositoryProvider, locationRetroRepositoryProvider, configRetroRepositoryProvider);
  }
}
