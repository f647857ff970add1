package com.brivimex.atelier.injection.module;

import com.brivimex.atelier.data.api.ApiClient;
import com.brivimex.atelier.data.api.StopReasonsInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies StopReasonsInterface from ApplicationModule.stopReasonsInterface. No instance is kept
 * here, so every get() calls the module again.
 */
public final class ApplicationModule_StopReasonsInterfaceFactory implements Factory<StopReasonsInterface> {
  private final ApplicationModule module;

  private final Provider<ApiClient> apiClientProvider;

  public ApplicationModule_StopReasonsInterfaceFactory(ApplicationModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public StopReasonsInterface get() {
    return Preconditions.checkNotNull(
        module.stopReasonsInterface(apiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StopReasonsInterface> create(ApplicationModule module,
      Provider<ApiClient> apiClientProvider) {
    return new ApplicationModule_StopReasonsInterfaceFactory(module, apiClientProvider);
  }
}
