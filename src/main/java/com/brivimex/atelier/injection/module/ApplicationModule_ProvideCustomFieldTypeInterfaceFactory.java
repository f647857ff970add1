/*
 * Dagger Factory for CustomFieldTypeInterface that delegates to
 * ApplicationModule.provideCustomFieldTypeInterface, feeding it an ApiClient drawn from a Provider
 * on each get().
 */
package com.brivimex.atelier.injection.module;

import com.brivimex.atelier.data.api.ApiClient;
import com.brivimex.atelier.data.api.CustomFieldTypeInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCustomFieldTypeInterfaceFactory implements Factory<CustomFieldTypeInterface> {
  private final ApplicationModule module;

  private final Provider<ApiClient> apiClientProvider;

  public ApplicationModule_ProvideCustomFieldTypeInterfaceFactory(ApplicationModule module,
      Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public CustomFieldTypeInterface get() {
    return Preconditions.checkNotNull(
        module.provideCustomFieldTypeInterface(apiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator returning the Factory type; equivalent to the constructor.
   */
  public static Factory<CustomFieldTypeInterface> create(ApplicationModule module,
      Provider<ApiClient> apiClientProvider) {
    return new ApplicationModule_ProvideCustomFieldTypeInterfaceFactory(module, apiClientProvider);
  }
}
