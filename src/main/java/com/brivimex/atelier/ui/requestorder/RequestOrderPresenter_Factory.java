/*
 * Dagger factory that builds a RequestOrderPresenter from nine providers. get() takes one value
 * from each of eight providers for the constructor. It then sets the ConfigRetroRepository through
 * BasePresenter_MembersInjector, so that dependency is set only after construction. Each get()
 * call constructs a new presenter; the factory itself keeps no instance.
 */
package com.brivimex.atelier.ui.requestorder;

import com.brivimex.atelier.data.api.repository.ConfigRetroRepository;
import com.brivimex.atelier.data.api.repository.OrderLineRetroRepository;
import com.brivimex.atelier.data.api.repository.OrderRetroRepository;
import com.brivimex.atelier.data.repository.RealmAccountRepository;
import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.data.repository.RealmOrderLineRepository;
import com.brivimex.atelier.data.repository.RealmOrderRepository;
import com.brivimex.atelier.ui.base.BasePresenter_MembersInjector;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.RxEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestOrderPresenter_Factory implements Factory<RequestOrderPresenter> {
  /**
   * Providers are held rather than values, so each dependency is obtained only when get() runs.
   */
  private final Provider<RxEventBus> rxEventBusProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<RealmAccountRepository> realmAccountRepositoryProvider;

  private final Provider<RealmOrderRepository> realmOrderRepositoryProvider;

  private final Provider<RealmOrderLineRepository> realmOrderLineRepositoryProvider;

  private final Provider<RealmDocumentRepository> realmDocumentRepositoryProvider;

  private final Provider<OrderRetroRepository> orderRetroRepositoryProvider;

  private final Provider<OrderLineRetroRepository> orderLineRetroRepositoryProvider;

  /**
   * Not a constructor argument; used only for member injection into the base presenter after
   * construction.
   */
  private final Provider<ConfigRetroRepository> configRetroRepositoryProvider;

  public RequestOrderPresenter_Factory(
      Provider<RxEventBus> rxEventBusProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<RealmAccountRepository> realmAccountRepositoryProvider,
      Provider<RealmOrderRepository> realmOrderRepositoryProvider,
      Provider<RealmOrderLineRepository> realmOrderLineRepositoryProvider,
      Provider<RealmDocumentRepository> realmDocumentRepositoryProvider,
      Provider<OrderRetroRepository> orderRetroRepositoryProvider,
      Provider<OrderLineRetroRepository> orderLineRetroRepositoryProvider,
      Provider<ConfigRetroRepository> configRetroRepositoryProvider) {
    this.rxEventBusProvider = rxEventBusProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.realmAccountRepositoryProvider = realmAccountRepositoryProvider;
    this.realmOrderRepositoryProvider = realmOrderRepositoryProvider;
    this.realmOrderLineRepositoryProvider = realmOrderLineRepositoryProvider;
    this.realmDocumentRepositoryProvider = realmDocumentRepositoryProvider;
    this.orderRetroRepositoryProvider = orderRetroRepositoryProvider;
    this.orderLineRetroRepositoryProvider = orderLineRetroRepositoryProvider;
    this.configRetroRepositoryProvider = configRetroRepositoryProvider;
  }

  /**
   * Every call asks each provider for a value, so whether dependencies are shared between
   * presenters depends on how those providers are scoped.
   */
  @Override
  public RequestOrderPresenter get() {
    RequestOrderPresenter instance = new RequestOrderPresenter(
        rxEventBusProvider.get(),
        errorUtilsProvider.get(),
        realmAccountRepositoryProvider.get(),
        realmOrderRepositoryProvider.get(),
        realmOrderLineRepositoryProvider.get(),
        realmDocumentRepositoryProvider.get(),
        orderRetroRepositoryProvider.get(),
        orderLineRetroRepositoryProvider.get());
    // Member injection follows construction, so code in the RequestOrderPresenter constructor
    // cannot see the config repository.
    BasePresenter_MembersInjector.injectConfigRetroRepository(instance, configRetroRepositoryProvider.get());
    return instance;
  }

  /**
   * Static entry point that only wraps the providers; nothing is obtained from them until get() is
   * called.
   */
  public static Factory<RequestOrderPresenter> create(
      Provider<RxEventBus> rxEventBusProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<RealmAccountRepository> realmAccountRepositoryProvider,
      Provider<RealmOrderRepository> realmOrderRepositoryProvider,
      Provider<RealmOrderLineRepository> realmOrderLineRepositoryProvider,
      Provider<RealmDocumentRepository> realmDocumentRepositoryProvider,
      Provider<OrderRetroRepository> orderRetroRepositoryProvider,
      Provider<OrderLineRetroRepository> orderLineRetroRepositoryProvider,
      Provider<ConfigRetroRepository> configRetroRepositoryProvider) {
    return new RequestOrderPresenter_Factory(
        rxEventBusProvider,
        errorUtilsProvider,
        realmAccountRepositoryProvider,
        realmOrderRepositoryProvider,
        realmOrderLineRepositoryProvider,
        realmDocumentRepositoryProvider,
        orderRetroRepositoryProvider,
        orderLineRetroRepositoryProvider,
        configRetroRepositoryProvider);
  }
}
