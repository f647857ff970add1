package com.brivimex.atelier.injection.module;

import com.brivimex.atelier.data.api.ApiClient;
import com.brivimex.atelier.data.api.DocumentInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies DocumentInterface from ApplicationModule.provideDocumentInterface. No instance is kept
 * here, so every get() calls the module again.
 */
public final class ApplicationModule_ProvideDocumentInterfaceFactory implements Factory<DocumentInterface> {
  private final ApplicationModule module;

  private final Provider<ApiClient> apiClientProvider;

  public ApplicationModule_ProvideDocumentInterfaceFactory(ApplicationModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public DocumentInterface get() {
    return Preconditions.checkNotNull(
        module.provideDocumentInterface(apiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DocumentInterface> create(ApplicationModule module,
      Provider<ApiClient> apiClientProvider) {
    return new ApplicationModule_ProvideDocumentInterfaceFactory(module, apiClientProvider);
  }
}
