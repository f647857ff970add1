package com.brivimex.atelier.injection.module;

import com.brivimex.atelier.data.api.ApiClient;
import com.brivimex.atelier.data.api.EstimationInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies EstimationInterface from ApplicationModule.provideEstimationInterface. No instance is
 * kept here, so every get() calls the module again.
 */
public final class ApplicationModule_ProvideEstimationInterfaceFactory implements Factory<EstimationInterface> {
  private final ApplicationModule module;

  private final Provider<ApiClient> apiClientProvider;

  public ApplicationModule_ProvideEstimationInterfaceFactory(ApplicationModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public EstimationInterface get() {
    return Preconditions.checkNotNull(
        module.provideEstimationInterface(apiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EstimationInterface> create(ApplicationModule module,
      Provider<ApiClient> apiClientProvider) {
    return new ApplicationModule_ProvideEstimationInterfaceFactory(module, apiClientProvider);
  }
}
