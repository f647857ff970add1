package com.brivimex.atelier.injection.module;

import com.brivimex.atelier.data.api.ApiClient;
import com.brivimex.atelier.data.api.PersonnelInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies PersonnelInterface from ApplicationModule.providePersonnelInterface. No instance is kept
 * here, so every get() calls the module again.
 */
public final class ApplicationModule_ProvidePersonnelInterfaceFactory implements Factory<PersonnelInterface> {
  private final ApplicationModule module;

  private final Provider<ApiClient> apiClientProvider;

  public ApplicationModule_ProvidePersonnelInterfaceFactory(ApplicationModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public PersonnelInterface get() {
    return Preconditions.checkNotNull(
        module.providePersonnelInterface(apiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PersonnelInterface> create(ApplicationModule module,
      Provider<ApiClient> apiClientProvider) {
    return new ApplicationModule_ProvidePersonnelInterfaceFactory(module, apiClientProvider);
  }
}
