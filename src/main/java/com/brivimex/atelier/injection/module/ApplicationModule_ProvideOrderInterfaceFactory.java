package com.brivimex.atelier.injection.module;

import com.brivimex.atelier.data.api.ApiClient;
import com.brivimex.atelier.data.api.OrderInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies OrderInterface from ApplicationModule.provideOrderInterface. No instance is kept here,
 * so every get() calls the module again.
 */
public final class ApplicationModule_ProvideOrderInterfaceFactory implements Factory<OrderInterface> {
  private final ApplicationModule module;

  private final Provider<ApiClient> apiClientProvider;

  public ApplicationModule_ProvideOrderInterfaceFactory(ApplicationModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public OrderInterface get() {
    return Preconditions.checkNotNull(
        module.provideOrderInterface(apiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderInterface> create(ApplicationModule module,
      Provider<ApiClient> apiClientProvider) {
    return new ApplicationModule_ProvideOrderInterfaceFactory(module, apiClientProvider);
  }
}
