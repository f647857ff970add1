/*
 * Wraps ApplicationModule.provideAnswerInterface as a Dagger Factory, resolving the ApiClient
 * argument through a Provider each time get() is called.
 */
package com.brivimex.atelier.injection.module;

import com.brivimex.atelier.data.api.AnswerInterface;
import com.brivimex.atelier.data.api.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAnswerInterfaceFactory implements Factory<AnswerInterface> {
  private final ApplicationModule module;

  /**
   * Read only inside get(), so creating this factory does not create an ApiClient.
   */
  private final Provider<ApiClient> apiClientProvider;

  public ApplicationModule_ProvideAnswerInterfaceFactory(ApplicationModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  /**
   * Does no caching: every call fetches ApiClient and invokes the module again, and a null result
   * throws NullPointerException with this message instead of being returned.
   */
  @Override
  public AnswerInterface get() {
    return Preconditions.checkNotNull(
        module.provideAnswerInterface(apiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnswerInterface> create(ApplicationModule module, Provider<ApiClient> apiClientProvider) {
    return new ApplicationModule_ProvideAnswerInterfaceFactory(module, apiClientProvider);
  }
}
