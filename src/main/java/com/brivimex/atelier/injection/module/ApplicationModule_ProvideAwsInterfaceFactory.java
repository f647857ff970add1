/*
 * Supplies AwsInterface by delegating to ApplicationModule.provideAwsInterface with an ApiClient
 * taken from the injected Provider.
 */
package com.brivimex.atelier.injection.module;

import com.brivimex.atelier.data.api.ApiClient;
import com.brivimex.atelier.data.api.AwsInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAwsInterfaceFactory implements Factory<AwsInterface> {
  private final ApplicationModule module;

  private final Provider<ApiClient> apiClientProvider;

  public ApplicationModule_ProvideAwsInterfaceFactory(ApplicationModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  /**
   * The ApiClient is requested again on each call, so the Provider decides whether that client is
   * shared; a null service from the module throws NullPointerException instead of being returned.
   */
  @Override
  public AwsInterface get() {
    return Preconditions.checkNotNull(module.provideAwsInterface(apiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AwsInterface> create(ApplicationModule module, Provider<ApiClient> apiClientProvider) {
    return new ApplicationModule_ProvideAwsInterfaceFactory(module, apiClientProvider);
  }
}
