/*
 * Turns ApplicationModule.provideConfigInterface into a Dagger Factory whose get() resolves
 * ApiClient through a Provider at call time.
 */
package com.brivimex.atelier.injection.module;

import com.brivimex.atelier.data.api.ApiClient;
import com.brivimex.atelier.data.api.ConfigInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideConfigInterfaceFactory implements Factory<ConfigInterface> {
  private final ApplicationModule module;

  /**
   * Kept as a Provider so ApiClient is resolved only when get() runs.
   */
  private final Provider<ApiClient> apiClientProvider;

  public ApplicationModule_ProvideConfigInterfaceFactory(ApplicationModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  /**
   * Not cached: each request reruns the module method, and a null return becomes a
   * NullPointerException carrying this message.
   */
  @Override
  public ConfigInterface get() {
    return Preconditions.checkNotNull(
        module.provideConfigInterface(apiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConfigInterface> create(ApplicationModule module,
      Provider<ApiClient> apiClientProvider) {
    return new ApplicationModule_ProvideConfigInterfaceFactory(module, apiClientProvider);
  }
}
