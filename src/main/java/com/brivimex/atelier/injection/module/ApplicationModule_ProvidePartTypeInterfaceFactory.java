package com.brivimex.atelier.injection.module;

import com.brivimex.atelier.data.api.ApiClient;
import com.brivimex.atelier.data.api.PartTypeInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies PartTypeInterface from ApplicationModule.providePartTypeInterface. No instance is kept
 * here, so every get() calls the module again.
 */
public final class ApplicationModule_ProvidePartTypeInterfaceFactory implements Factory<PartTypeInterface> {
  private final ApplicationModule module;

  private final Provider<ApiClient> apiClientProvider;

  public ApplicationModule_ProvidePartTypeInterfaceFactory(ApplicationModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public PartTypeInterface get() {
    return Preconditions.checkNotNull(
        module.providePartTypeInterface(apiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PartTypeInterface> create(ApplicationModule module,
      Provider<ApiClient> apiClientProvider) {
    return new ApplicationModule_ProvidePartTypeInterfaceFactory(module, apiClientProvider);
  }
}
