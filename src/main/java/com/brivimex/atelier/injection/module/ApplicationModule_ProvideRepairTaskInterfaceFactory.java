package com.brivimex.atelier.injection.module;

import com.brivimex.atelier.data.api.ApiClient;
import com.brivimex.atelier.data.api.RepairTaskInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies RepairTaskInterface from ApplicationModule.provideRepairTaskInterface. No instance is
 * kept here, so every get() calls the module again.
 */
public final class ApplicationModule_ProvideRepairTaskInterfaceFactory implements Factory<RepairTaskInterface> {
  private final ApplicationModule module;

  private final Provider<ApiClient> apiClientProvider;

  public ApplicationModule_ProvideRepairTaskInterfaceFactory(ApplicationModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public RepairTaskInterface get() {
    return Preconditions.checkNotNull(
        module.provideRepairTaskInterface(apiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RepairTaskInterface> create(ApplicationModule module,
      Provider<ApiClient> apiClientProvider) {
    return new ApplicationModule_ProvideRepairTaskInterfaceFactory(module, apiClientProvider);
  }
}
