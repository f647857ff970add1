package com.brivimex.atelier.injection.module;

import com.brivimex.atelier.data.api.ApiClient;
import com.brivimex.atelier.data.api.OrderLineInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies OrderLineInterface from ApplicationModule.provideOrderLineInterface. No instance is kept
 * here, so every get() calls the module again.
 */
public final class ApplicationModule_ProvideOrderLineInterfaceFactory implements Factory<OrderLineInterface> {
  private final ApplicationModule module;

  private final Provider<ApiClient> apiClientProvider;

  public ApplicationModule_ProvideOrderLineInterfaceFactory(ApplicationModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public OrderLineInterface get() {
    return Preconditions.checkNotNull(
        module.provideOrderLineInterface(apiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderLineInterface> create(ApplicationModule module,
      Provider<ApiClient> apiClientProvider) {
    return new ApplicationModule_ProvideOrderLineInterfaceFactory(module, apiClientProvider);
  }
}
