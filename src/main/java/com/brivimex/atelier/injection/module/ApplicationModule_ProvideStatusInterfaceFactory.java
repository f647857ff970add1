package com.brivimex.atelier.injection.module;

import com.brivimex.atelier.data.api.ApiClient;
import com.brivimex.atelier.data.api.StatusInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies StatusInterface from ApplicationModule.provideStatusInterface. No instance is kept here,
 * so every get() calls the module again.
 */
public final class ApplicationModule_ProvideStatusInterfaceFactory implements Factory<StatusInterface> {
  private final ApplicationModule module;

  private final Provider<ApiClient> apiClientProvider;

  public ApplicationModule_ProvideStatusInterfaceFactory(ApplicationModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public StatusInterface get() {
    return Preconditions.checkNotNull(
        module.provideStatusInterface(apiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StatusInterface> create(ApplicationModule module,
      Provider<ApiClient> apiClientProvider) {
    return new ApplicationModule_ProvideStatusInterfaceFactory(module, apiClientProvider);
  }
}
