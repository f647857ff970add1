/*
 * Builds FileCommunicationPresenter instances for Dagger from nine providers. Eight feed the
 * constructor. The ninth, ConfigRetroRepository, is set afterwards through
 * BasePresenter_MembersInjector, because it is a member injected on the base presenter rather than
 * a constructor argument. Each get() pulls values from every provider and returns a new presenter,
 * so whether the dependencies are shared depends on how those providers are scoped.
 */
package com.brivimex.atelier.ui.communication;

import com.brivimex.atelier.data.api.repository.CommunicationRetroRepository;
import com.brivimex.atelier.data.api.repository.ConfigRetroRepository;
import com.brivimex.atelier.data.repository.RealmAccountRepository;
import com.brivimex.atelier.data.repository.RealmCommunicationRepository;
import com.brivimex.atelier.data.repository.RealmFileRepository;
import com.brivimex.atelier.data.repository.RealmPersonnelRepository;
import com.brivimex.atelier.ui.base.BasePresenter_MembersInjector;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RxEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileCommunicationPresenter_Factory
    implements Factory<FileCommunicationPresenter> {
  private final Provider<RealmCommunicationRepository> realmCommunicationRepositoryProvider;

  private final Provider<CommunicationRetroRepository> communicationRetroRepositoryProvider;

  private final Provider<RealmAccountRepository> realmAccountRepositoryProvider;

  private final Provider<RealmPersonnelRepository> realmPersonnelRepositoryProvider;

  private final Provider<RealmFileRepository> realmFileRepositoryProvider;

  private final Provider<PreferencesUtil> preferencesUtilProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<RxEventBus> rxEventBusProvider;

  /**
   * Used only for member injection after construction; it is not passed to the constructor.
   */
  private final Provider<ConfigRetroRepository> configRetroRepositoryProvider;

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public FileCommunicationPresenter_Factory(
      Provider<RealmCommunicationRepository> realmCommunicationRepositoryProvider,
      Provider<CommunicationRetroRepository> communicationRetroRepositoryProvider,
      Provider<RealmAccountRepository> realmAccountRepositoryProvider,
      Provider<RealmPersonnelRepository> realmPersonnelRepositoryProvider,
      Provider<RealmFileRepository> realmFileRepositoryProvider,
      Provider<PreferencesUtil> preferencesUtilProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<RxEventBus> rxEventBusProvider,
      Provider<ConfigRetroRepository> configRetroRepositoryProvider) {
    this.realmCommunicationRepositoryProvider = realmCommunicationRepositoryProvider;
    this.communicationRetroRepositoryProvider = communicationRetroRepositoryProvider;
    this.realmAccountRepositoryProvider = realmAccountRepositoryProvider;
    this.realmPersonnelRepositoryProvider = realmPersonnelRepositoryProvider;
    this.realmFileRepositoryProvider = realmFileRepositoryProvider;
    this.preferencesUtilProvider = preferencesUtilProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.rxEventBusProvider = rxEventBusProvider;
    this.configRetroRepositoryProvider = configRetroRepositoryProvider;
  }

  @Override
  public FileCommunicationPresenter get() {
    // Arguments follow the presenter constructor's parameter order, which is what maps each
    // provider to its parameter.
    FileCommunicationPresenter instance = new FileCommunicationPresenter(realmCommunicationRepositoryProvider.get(), communicationRetroRepositoryProvider.get(), realmAccountRepositoryProvider.get(), realmPersonnelRepositoryProvider.get(), realmFileRepositoryProvider.get(), preferencesUtilProvider.get(), errorUtilsProvider.get(), rxEventBusProvider.get());
    // Member injection needs the constructed instance, so it must come after the constructor call
    // and before the instance is returned.
    BasePresenter_MembersInjector.injectConfigRetroRepository(instance, configRetroRepositoryProvider.get());
    return instance;
  }

  /**
   * Static entry point equivalent to the constructor, returning the factory typed as
   * Factory<FileCommunicationPresenter>.
   */
  public static Factory<FileCommunicationPresenter> create(
      Provider<RealmCommunicationRepository> realmCommunicationRepositoryProvider,
      Provider<CommunicationRetroRepository> communicationRetroRepositoryProvider,
      Provider<RealmAccountRepository> realmAccountRepositoryProvider,
      Provider<RealmPersonnelRepository> realmPersonnelRepositoryProvider,
      Provider<RealmFileRepository> realmFileRepositoryProvider,
      Provider<PreferencesUtil> preferencesUtilProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<RxEventBus> rxEventBusProvider,
      Provider<ConfigRetroRepository> configRetroRepositoryProvider) {
    return new FileCommunicationPresenter_Factory(realmCommunicationRepositoryProvider, communicationRetroRepositoryProvider, realmAccountRepositoryProvider, realmPersonnelRepositoryProvider, realmFileRepositoryProvider, preferencesUtilProvider, errorUtilsProvider, rxEventBusProvider, configRetroRepositoryProvider);
  }
}
