/*
 * Builds OrderLinePresenter instances from six Providers supplied at construction. Each call to
 * get asks every provider for a value. Five of those values go to the presenter's constructor, and
 * the ConfigRetroRepository is set afterwards through BasePresenter_MembersInjector. That
 * dependency therefore becomes available only once construction has finished. create is a static
 * shorthand for the constructor and takes the same arguments in the same order.
 */
package com.brivimex.atelier.ui.requestorder;

import com.brivimex.atelier.data.api.repository.ConfigRetroRepository;
import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.data.repository.RealmOrderLineRepository;
import com.brivimex.atelier.ui.base.BasePresenter_MembersInjector;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RxEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderLinePresenter_Factory implements Factory<OrderLinePresenter> {
  private final Provider<RxEventBus> rxEventBusProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<PreferencesUtil> preferencesUtilProvider;

  private final Provider<RealmOrderLineRepository> realmOrderLineRepositoryProvider;

  private final Provider<RealmDocumentRepository> realmDocumentRepositoryProvider;

  /**
   * Not passed to the presenter's constructor. Its value is written into the finished instance in
   * get.
   */
  private final Provider<ConfigRetroRepository> configRetroRepositoryProvider;

  public OrderLinePresenter_Factory(
      Provider<RxEventBus> rxEventBusProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<PreferencesUtil> preferencesUtilProvider,
      Provider<RealmOrderLineRepository> realmOrderLineRepositoryProvider,
      Provider<RealmDocumentRepository> realmDocumentRepositoryProvider,
      Provider<ConfigRetroRepository> configRetroRepositoryProvider) {
    this.rxEventBusProvider = rxEventBusProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.preferencesUtilProvider = preferencesUtilProvider;
    this.realmOrderLineRepositoryProvider = realmOrderLineRepositoryProvider;
    this.realmDocumentRepositoryProvider = realmDocumentRepositoryProvider;
    this.configRetroRepositoryProvider = configRetroRepositoryProvider;
  }

  @Override
  public OrderLinePresenter get() {
    // Each dependency's Provider.get is called once per presenter built. The argument order must
    // match the presenter's constructor exactly.
    OrderLinePresenter instance = new OrderLinePresenter(rxEventBusProvider.get(), errorUtilsProvider.get(), preferencesUtilProvider.get(), realmOrderLineRepositoryProvider.get(), realmDocumentRepositoryProvider.get());
    // This runs after the constructor returns, so the constructor itself cannot use this
    // repository.
    BasePresenter_MembersInjector.injectConfigRetroRepository(instance, configRetroRepositoryProvider.get());
    return instance;
  }

  public static Factory<OrderLinePresenter> create(Provider<RxEventBus> rxEventBusProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<PreferencesUtil> preferencesUtilProvider,
      Provider<RealmOrderLineRepository> realmOrderLineRepositoryProvider,
      Provider<RealmDocumentRepository> realmDocumentRepositoryProvider,
      Provider<ConfigRetroRepository> configRetroRepositoryProvider) {
    return new OrderLinePresenter_Factory(rxEventBusProvider, errorUtilsProvider, preferencesUtilProvider, realmOrderLineRepositoryProvider, realmDocumentRepositoryProvider, configRetroRepositoryProvider);
  }
}
