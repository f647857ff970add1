package com.brivimex.atelier.injection.module;

import com.brivimex.atelier.data.api.ApiClient;
import com.brivimex.atelier.data.api.UpdateInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies UpdateInterface from ApplicationModule.provideUpdateInterface. No instance is kept here,
 * so every get() calls the module again.
 */
public final class ApplicationModule_ProvideUpdateInterfaceFactory implements Factory<UpdateInterface> {
  private final ApplicationModule module;

  private final Provider<ApiClient> apiClientProvider;

  public ApplicationModule_ProvideUpdateInterfaceFactory(ApplicationModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public UpdateInterface get() {
    return Preconditions.checkNotNull(
        module.provideUpdateInterface(apiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UpdateInterface> create(ApplicationModule module,
      Provider<ApiClient> apiClientProvider) {
    return new ApplicationModule_ProvideUpdateInterfaceFactory(module, apiClientProvider);
  }
}
