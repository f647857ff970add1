/*
 * Dagger Factory for AwsExternalInterface that calls
 * ApplicationModule.provideAwsExternalInterface, which builds the service through
 * ApiClient.createAwsService rather than createService.
 */
package com.brivimex.atelier.injection.module;

import com.brivimex.atelier.data.api.ApiClient;
import com.brivimex.atelier.data.api.AwsExternalInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAwsExternalInterfaceFactory implements Factory<AwsExternalInterface> {
  private final ApplicationModule module;

  private final Provider<ApiClient> apiClientProvider;

  public ApplicationModule_ProvideAwsExternalInterfaceFactory(ApplicationModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  /**
   * Each call gets ApiClient from its provider and asks the module again; nothing is cached here,
   * and a null module result raises NullPointerException.
   */
  @Override
  public AwsExternalInterface get() {
    return Preconditions.checkNotNull(
        module.provideAwsExternalInterface(apiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator returning the Factory interface type, with the same effect as the public
   * constructor.
   */
  public static Factory<AwsExternalInterface> create(ApplicationModule module,
      Provider<ApiClient> apiClientProvider) {
    return new ApplicationModule_ProvideAwsExternalInterfaceFactory(module, apiClientProvider);
  }
}
