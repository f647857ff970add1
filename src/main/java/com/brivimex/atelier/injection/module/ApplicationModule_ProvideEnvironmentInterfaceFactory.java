package com.brivimex.atelier.injection.module;

import com.brivimex.atelier.data.api.ApiClient;
import com.brivimex.atelier.data.api.EnvironmentInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies EnvironmentInterface from ApplicationModule.provideEnvironmentInterface. No instance is
 * kept here, so every get() calls the module again.
 */
public final class ApplicationModule_ProvideEnvironmentInterfaceFactory implements Factory<EnvironmentInterface> {
  private final ApplicationModule module;

  private final Provider<ApiClient> apiClientProvider;

  public ApplicationModule_ProvideEnvironmentInterfaceFactory(ApplicationModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public EnvironmentInterface get() {
    return Preconditions.checkNotNull(
        module.provideEnvironmentInterface(apiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EnvironmentInterface> create(ApplicationModule module,
      Provider<ApiClient> apiClientProvider) {
    return new ApplicationModule_ProvideEnvironmentInterfaceFactory(module, apiClientProvider);
  }
}
