package com.brivimex.atelier.injection.module;

import com.brivimex.atelier.data.api.ApiClient;
import com.brivimex.atelier.data.api.RepairTaskTypePartUsagesInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies RepairTaskTypePartUsagesInterface from
 * ApplicationModule.provideRepairTaskTypePartUsagesInterface. No instance is kept here, so every
 * get() calls the module again.
 */
public final class ApplicationModule_ProvideRepairTaskTypePartUsagesInterfaceFactory implements Factory<RepairTaskTypePartUsagesInterface> {
  private final ApplicationModule module;

  private final Provider<ApiClient> apiClientProvider;

  public ApplicationModule_ProvideRepairTaskTypePartUsagesInterfaceFactory(ApplicationModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public RepairTaskTypePartUsagesInterface get() {
    return Preconditions.checkNotNull(
        module.provideRepairTaskTypePartUsagesInterface(apiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RepairTaskTypePartUsagesInterface> create(ApplicationModule module,
      Provider<ApiClient> apiClientProvider) {
    return new ApplicationModule_ProvideRepairTaskTypePartUsagesInterfaceFactory(module, apiClientProvider);
  }
}
