/*
 * Adapts ApplicationModule.provideCategoryInterface to Dagger's Factory interface, pulling the
 * ApiClient argument from a Provider each time get() runs.
 */
package com.brivimex.atelier.injection.module;

import com.brivimex.atelier.data.api.ApiClient;
import com.brivimex.atelier.data.api.CategoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCategoryInterfaceFactory implements Factory<CategoryInterface> {
  private final ApplicationModule module;

  private final Provider<ApiClient> apiClientProvider;

  public ApplicationModule_ProvideCategoryInterfaceFactory(ApplicationModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  /**
   * Calls through to the module on every request, so any single-instance behaviour must come from
   * outside this class; a null result fails with NullPointerException.
   */
  @Override
  public CategoryInterface get() {
    return Preconditions.checkNotNull(
        module.provideCategoryInterface(apiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator with the same effect as the constructor.
   */
  public static Factory<CategoryInterface> create(ApplicationModule module,
      Provider<ApiClient> apiClientProvider) {
    return new ApplicationModule_ProvideCategoryInterfaceFactory(module, apiClientProvider);
  }
}
