package com.brivimex.atelier.injection.module;

import com.brivimex.atelier.data.api.ApiClient;
import com.brivimex.atelier.data.api.ServerTimeInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ServerTimeInterface from ApplicationModule.provideServerTimeInterface. No instance is
 * kept here, so every get() calls the module again.
 */
public final class ApplicationModule_ProvideServerTimeInterfaceFactory implements Factory<ServerTimeInterface> {
  private final ApplicationModule module;

  private final Provider<ApiClient> apiClientProvider;

  public ApplicationModule_ProvideServerTimeInterfaceFactory(ApplicationModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public ServerTimeInterface get() {
    return Preconditions.checkNotNull(
        module.provideServerTimeInterface(apiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServerTimeInterface> create(ApplicationModule module,
      Provider<ApiClient> apiClientProvider) {
    return new ApplicationModule_ProvideServerTimeInterfaceFactory(module, apiClientProvider);
  }
}
