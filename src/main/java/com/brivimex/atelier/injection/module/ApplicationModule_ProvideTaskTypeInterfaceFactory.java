package com.brivimex.atelier.injection.module;

import com.brivimex.atelier.data.api.ApiClient;
import com.brivimex.atelier.data.api.TaskTypeInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies TaskTypeInterface from ApplicationModule.provideTaskTypeInterface. No instance is kept
 * here, so every get() calls the module again.
 */
public final class ApplicationModule_ProvideTaskTypeInterfaceFactory implements Factory<TaskTypeInterface> {
  private final ApplicationModule module;

  private final Provider<ApiClient> apiClientProvider;

  public ApplicationModule_ProvideTaskTypeInterfaceFactory(ApplicationModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public TaskTypeInterface get() {
    return Preconditions.checkNotNull(
        module.provideTaskTypeInterface(apiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TaskTypeInterface> create(ApplicationModule module,
      Provider<ApiClient> apiClientProvider) {
    return new ApplicationModule_ProvideTaskTypeInterfaceFactory(module, apiClientProvider);
  }
}
