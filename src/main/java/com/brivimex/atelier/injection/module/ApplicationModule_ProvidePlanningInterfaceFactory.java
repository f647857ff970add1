package com.brivimex.atelier.injection.module;

import com.brivimex.atelier.data.api.ApiClient;
import com.brivimex.atelier.data.api.PlanningInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies PlanningInterface from ApplicationModule.providePlanningInterface. No instance is kept
 * here, so every get() calls the module again.
 */
public final class ApplicationModule_ProvidePlanningInterfaceFactory implements Factory<PlanningInterface> {
  private final ApplicationModule module;

  private final Provider<ApiClient> apiClientProvider;

  public ApplicationModule_ProvidePlanningInterfaceFactory(ApplicationModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public PlanningInterface get() {
    return Preconditions.checkNotNull(
        module.providePlanningInterface(apiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlanningInterface> create(ApplicationModule module,
      Provider<ApiClient> apiClientProvider) {
    return new ApplicationModule_ProvidePlanningInterfaceFactory(module, apiClientProvider);
  }
}
