package com.brivimex.atelier.injection.module;

import com.brivimex.atelier.data.api.ApiClient;
import com.brivimex.atelier.data.api.LocationInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies LocationInterface from ApplicationModule.provideLocationInterface. No instance is kept
 * here, so every get() calls the module again.
 */
public final class ApplicationModule_ProvideLocationInterfaceFactory implements Factory<LocationInterface> {
  private final ApplicationModule module;

  private final Provider<ApiClient> apiClientProvider;

  public ApplicationModule_ProvideLocationInterfaceFactory(ApplicationModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public LocationInterface get() {
    return Preconditions.checkNotNull(
        module.provideLocationInterface(apiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationInterface> create(ApplicationModule module,
      Provider<ApiClient> apiClientProvider) {
    return new ApplicationModule_ProvideLocationInterfaceFactory(module, apiClientProvider);
  }
}
