/*
 * Dagger Factory yielding CompanyInterface by passing an ApiClient from its Provider to
 * ApplicationModule.provideCompanyInterface.
 */
package com.brivimex.atelier.injection.module;

import com.brivimex.atelier.data.api.ApiClient;
import com.brivimex.atelier.data.api.CompanyInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCompanyInterfaceFactory implements Factory<CompanyInterface> {
  private final ApplicationModule module;

  private final Provider<ApiClient> apiClientProvider;

  public ApplicationModule_ProvideCompanyInterfaceFactory(ApplicationModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  /**
   * Holds no instance between calls: every get() resolves ApiClient, builds the service through
   * the module again, and rejects a null result with NullPointerException.
   */
  @Override
  public CompanyInterface get() {
    return Preconditions.checkNotNull(
        module.provideCompanyInterface(apiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator, typed as Factory, that just calls the constructor.
   */
  public static Factory<CompanyInterface> create(ApplicationModule module,
      Provider<ApiClient> apiClientProvider) {
    return new ApplicationModule_ProvideCompanyInterfaceFactory(module, apiClientProvider);
  }
}
