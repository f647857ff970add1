/*
 * Produces CheckListInterface through ApplicationModule.provideCheckListInterface, with ApiClient
 * supplied lazily by a Provider.
 */
package com.brivimex.atelier.injection.module;

import com.brivimex.atelier.data.api.ApiClient;
import com.brivimex.atelier.data.api.CheckListInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCheckListInterfaceFactory implements Factory<CheckListInterface> {
  private final ApplicationModule module;

  /**
   * Queried only in get(), so constructing this factory does not create an ApiClient.
   */
  private final Provider<ApiClient> apiClientProvider;

  public ApplicationModule_ProvideCheckListInterfaceFactory(ApplicationModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  /**
   * Each get() repeats the module call; a null service triggers NullPointerException with the
   * message below rather than passing null to the injection site.
   */
  @Override
  public CheckListInterface get() {
    return Preconditions.checkNotNull(
        module.provideCheckListInterface(apiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CheckListInterface> create(ApplicationModule module,
      Provider<ApiClient> apiClientProvider) {
    return new ApplicationModule_ProvideCheckListInterfaceFactory(module, apiClientProvider);
  }
}
