package com.brivimex.atelier.injection.module;

import com.brivimex.atelier.data.api.ApiClient;
import com.brivimex.atelier.data.api.MissingImagesInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies MissingImagesInterface from ApplicationModule.provideMissingImagesInterface. No instance
 * is kept here, so every get() calls the module again.
 */
public final class ApplicationModule_ProvideMissingImagesInterfaceFactory implements Factory<MissingImagesInterface> {
  private final ApplicationModule module;

  private final Provider<ApiClient> apiClientProvider;

  public ApplicationModule_ProvideMissingImagesInterfaceFactory(ApplicationModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public MissingImagesInterface get() {
    return Preconditions.checkNotNull(
        module.provideMissingImagesInterface(apiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MissingImagesInterface> create(ApplicationModule module,
      Provider<ApiClient> apiClientProvider) {
    return new ApplicationModule_ProvideMissingImagesInterfaceFactory(module, apiClientProvider);
  }
}
