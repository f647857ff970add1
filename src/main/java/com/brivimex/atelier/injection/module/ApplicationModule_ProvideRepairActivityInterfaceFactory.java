package com.brivimex.atelier.injection.module;

import com.brivimex.atelier.data.api.ApiClient;
import com.brivimex.atelier.data.api.RepairActivityInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies RepairActivityInterface from ApplicationModule.provideRepairActivityInterface. No
 * instance is kept here, so every get() calls the module again.
 */
public final class ApplicationModule_ProvideRepairActivityInterfaceFactory implements Factory<RepairActivityInterface> {
  private final ApplicationModule module;

  private final Provider<ApiClient> apiClientProvider;

  public ApplicationModule_ProvideRepairActivityInterfaceFactory(ApplicationModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public RepairActivityInterface get() {
    return Preconditions.checkNotNull(
        module.provideRepairActivityInterface(apiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RepairActivityInterface> create(ApplicationModule module,
      Provider<ApiClient> apiClientProvider) {
    return new ApplicationModule_ProvideRepairActivityInterfaceFactory(module, apiClientProvider);
  }
}
