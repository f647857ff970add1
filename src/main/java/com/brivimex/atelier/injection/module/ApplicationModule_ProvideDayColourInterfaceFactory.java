package com.brivimex.atelier.injection.module;

import com.brivimex.atelier.data.api.ApiClient;
import com.brivimex.atelier.data.api.DayColourInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies DayColourInterface from ApplicationModule.provideDayColourInterface. No instance is kept
 * here, so every get() calls the module again.
 */
public final class ApplicationModule_ProvideDayColourInterfaceFactory implements Factory<DayColourInterface> {
  private final ApplicationModule module;

  private final Provider<ApiClient> apiClientProvider;

  public ApplicationModule_ProvideDayColourInterfaceFactory(ApplicationModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public DayColourInterface get() {
    return Preconditions.checkNotNull(
        module.provideDayColourInterface(apiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DayColourInterface> create(ApplicationModule module,
      Provider<ApiClient> apiClientProvider) {
    return new ApplicationModule_ProvideDayColourInterfaceFactory(module, apiClientProvider);
  }
}
