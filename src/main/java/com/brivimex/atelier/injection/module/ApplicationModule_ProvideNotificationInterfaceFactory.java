package com.brivimex.atelier.injection.module;

import com.brivimex.atelier.data.api.ApiClient;
import com.brivimex.atelier.data.api.CommunicationInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies CommunicationInterface from ApplicationModule.provideNotificationInterface. No instance
 * is kept here, so every get() calls the module again.
 */
public final class ApplicationModule_ProvideNotificationInterfaceFactory implements Factory<CommunicationInterface> {
  private final ApplicationModule module;

  private final Provider<ApiClient> apiClientProvider;

  public ApplicationModule_ProvideNotificationInterfaceFactory(ApplicationModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public CommunicationInterface get() {
    return Preconditions.checkNotNull(
        module.provideNotificationInterface(apiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommunicationInterface> create(ApplicationModule module,
      Provider<ApiClient> apiClientProvider) {
    return new ApplicationModule_ProvideNotificationInterfaceFactory(module, apiClientProvider);
  }
}
