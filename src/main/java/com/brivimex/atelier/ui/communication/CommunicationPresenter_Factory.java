/*
 * Dagger Factory that builds a CommunicationPresenter from eight providers, one per constructor
 * argument. create wraps the providers. get resolves each provider on every call and passes the
 * results to newCommunicationPresenter, which calls the constructor directly. Nothing is cached
 * here, so each get call returns a new presenter built from freshly resolved dependencies.
 */
package com.brivimex.atelier.ui.communication;

import com.brivimex.atelier.data.api.repository.CommunicationRetroRepository;
import com.brivimex.atelier.data.repository.RealmAccountRepository;
import com.brivimex.atelier.data.repository.RealmCommunicationRepository;
import com.brivimex.atelier.data.repository.RealmFileRepository;
import com.brivimex.atelier.data.repository.RealmPersonnelRepository;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RxEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunicationPresenter_Factory implements Factory<CommunicationPresenter> {
  /**
   * The providers are kept, rather than their values, so that every get call asks them again.
   */
  private final Provider<RealmCommunicationRepository> realmCommunicationRepositoryProvider;
  private final Provider<CommunicationRetroRepository> communicationRetroRepositoryProvider;
  private final Provider<RealmAccountRepository> realmAccountRepositoryProvider;
  private final Provider<RealmPersonnelRepository> realmPersonnelRepositoryProvider;
  private final Provider<RealmFileRepository> realmFileRepositoryProvider;
  private final Provider<PreferencesUtil> preferencesUtilProvider;
  private final Provider<ErrorUtils> errorUtilsProvider;
  private final Provider<RxEventBus> rxEventBusProvider;

  public CommunicationPresenter_Factory(Provider<RealmCommunicationRepository> realmCommunicationRepositoryProvider, Provider<CommunicationRetroRepository> communicationRetroRepositoryProvider, Provider<RealmAccountRepository> realmAccountRepositoryProvider, Provider<RealmPersonnelRepository> realmPersonnelRepositoryProvider, Provider<RealmFileRepository> realmFileRepositoryProvider, Provider<PreferencesUtil> preferencesUtilProvider, Provider<ErrorUtils> errorUtilsProvider, Provider<RxEventBus> rxEventBusProvider) {
    this.realmCommunicationRepositoryProvider = realmCommunicationRepositoryProvider;
    this.communicationRetroRepositoryProvider = communicationRetroRepositoryProvider;
    this.realmAccountRepositoryProvider = realmAccountRepositoryProvider;
    this.realmPersonnelRepositoryProvider = realmPersonnelRepositoryProvider;
    this.realmFileRepositoryProvider = realmFileRepositoryProvider;
    this.preferencesUtilProvider = preferencesUtilProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.rxEventBusProvider = rxEventBusProvider;
  }

  @Override
  public CommunicationPresenter get() {
    // The arguments follow the constructor's parameter order, which newCommunicationPresenter
    // passes straight through.
    return newCommunicationPresenter(realmCommunicationRepositoryProvider.get(), communicationRetroRepositoryProvider.get(), realmAccountRepositoryProvider.get(), realmPersonnelRepositoryProvider.get(), realmFileRepositoryProvider.get(), preferencesUtilProvider.get(), errorUtilsProvider.get(), rxEventBusProvider.get());
  }

  /**
   * Builds a presenter from dependencies the caller already holds, without going through
   * providers.
   */
  public static CommunicationPresenter newCommunicationPresenter(RealmCommunicationRepository realmCommunicationRepository, CommunicationRetroRepository communicationRetroRepository, RealmAccountRepository realmAccountRepository, RealmPersonnelRepository realmPersonnelRepository, RealmFileRepository realmFileRepository, PreferencesUtil preferencesUtil, ErrorUtils errorUtils, RxEventBus rxEventBus) {
    return new CommunicationPresenter(realmCommunicationRepository, communicationRetroRepository, realmAccountRepository, realmPersonnelRepository, realmFileRepository, preferencesUtil, errorUtils, rxEventBus);
  }

  /**
   * Static entry point that stores the same providers as the constructor.
   */
  public static CommunicationPresenter_Factory create(Provider<RealmCommunicationRepository> realmCommunicationRepositoryProvider, Provider<CommunicationRetroRepository> communicationRetroRepositoryProvider, Provider<RealmAccountRepository> realmAccountRepositoryProvider, Provider<RealmPersonnelRepository> realmPersonnelRepositoryProvider, Provider<RealmFileRepository> realmFileRepositoryProvider, Provider<PreferencesUtil> preferencesUtilProvider, Provider<ErrorUtils> errorUtilsProvider, Provider<RxEventBus> rxEventBusProvider) {
    return new CommunicationPresenter_Factory(realmCommunicationRepositoryProvider, communicationRetroRepositoryProvider, realmAccountRepositoryProvider, realmPersonnelRepositoryProvider, realmFileRepositoryProvider, preferencesUtilProvider, errorUtilsProvider, rxEventBusProvider);
  }
}
