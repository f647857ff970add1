package com.brivimex.atelier.injection.module;

import com.brivimex.atelier.data.api.ApiClient;
import com.brivimex.atelier.data.api.PersonnelAbilityInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies PersonnelAbilityInterface from ApplicationModule.providePersonnelAbilityInterface. No
 * instance is kept here, so every get() calls the module again.
 */
public final class ApplicationModule_ProvidePersonnelAbilityInterfaceFactory implements Factory<PersonnelAbilityInterface> {
  private final ApplicationModule module;

  private final Provider<ApiClient> apiClientProvider;

  public ApplicationModule_ProvidePersonnelAbilityInterfaceFactory(ApplicationModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public PersonnelAbilityInterface get() {
    return Preconditions.checkNotNull(
        module.providePersonnelAbilityInterface(apiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PersonnelAbilityInterface> create(ApplicationModule module,
      Provider<ApiClient> apiClientProvider) {
    return new ApplicationModule_ProvidePersonnelAbilityInterfaceFactory(module, apiClientProvider);
  }
}
