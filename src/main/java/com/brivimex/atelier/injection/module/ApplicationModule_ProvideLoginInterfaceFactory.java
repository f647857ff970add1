package com.brivimex.atelier.injection.module;

import com.brivimex.atelier.data.api.ApiClient;
import com.brivimex.atelier.data.api.LoginInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies LoginInterface from ApplicationModule.provideLoginInterface. No instance is kept here,
 * so every get() calls the module again.
 */
public final class ApplicationModule_ProvideLoginInterfaceFactory implements Factory<LoginInterface> {
  private final ApplicationModule module;

  private final Provider<ApiClient> apiClientProvider;

  public ApplicationModule_ProvideLoginInterfaceFactory(ApplicationModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public LoginInterface get() {
    return Preconditions.checkNotNull(
        module.provideLoginInterface(apiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginInterface> create(ApplicationModule module,
      Provider<ApiClient> apiClientProvider) {
    return new ApplicationModule_ProvideLoginInterfaceFactory(module, apiClientProvider);
  }
}
