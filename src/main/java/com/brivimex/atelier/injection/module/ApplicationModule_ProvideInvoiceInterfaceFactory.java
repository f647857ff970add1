package com.brivimex.atelier.injection.module;

import com.brivimex.atelier.data.api.ApiClient;
import com.brivimex.atelier.data.api.InvoiceInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies InvoiceInterface from ApplicationModule.provideInvoiceInterface. No instance is kept
 * here, so every get() calls the module again.
 */
public final class ApplicationModule_ProvideInvoiceInterfaceFactory implements Factory<InvoiceInterface> {
  private final ApplicationModule module;

  private final Provider<ApiClient> apiClientProvider;

  public ApplicationModule_ProvideInvoiceInterfaceFactory(ApplicationModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public InvoiceInterface get() {
    return Preconditions.checkNotNull(
        module.provideInvoiceInterface(apiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InvoiceInterface> create(ApplicationModule module,
      Provider<ApiClient> apiClientProvider) {
    return new ApplicationModule_ProvideInvoiceInterfaceFactory(module, apiClientProvider);
  }
}
