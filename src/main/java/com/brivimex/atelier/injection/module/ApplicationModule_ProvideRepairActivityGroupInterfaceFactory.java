package com.brivimex.atelier.injection.module;

import com.brivimex.atelier.data.api.ApiClient;
import com.brivimex.atelier.data.api.RepairActivityGroupInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies RepairActivityGroupInterface from ApplicationModule.provideRepairActivityGroupInterface.
 * No instance is kept here, so every get() calls the module again.
 */
public final class ApplicationModule_ProvideRepairActivityGroupInterfaceFactory implements Factory<RepairActivityGroupInterface> {
  private final ApplicationModule module;

  private final Provider<ApiClient> apiClientProvider;

  public ApplicationModule_ProvideRepairActivityGroupInterfaceFactory(ApplicationModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public RepairActivityGroupInterface get() {
    return Preconditions.checkNotNull(
        module.provideRepairActivityGroupInterface(apiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RepairActivityGroupInterface> create(ApplicationModule module,
      Provider<ApiClient> apiClientProvider) {
    return new ApplicationModule_ProvideRepairActivityGroupInterfaceFactory(module, apiClientProvider);
  }
}
