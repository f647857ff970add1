package com.brivimex.atelier.injection.module;

import com.brivimex.atelier.data.api.ApiClient;
import com.brivimex.atelier.data.api.QuestionInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies QuestionInterface from ApplicationModule.provideQuestionInterface. No instance is kept
 * here, so every get() calls the module again.
 */
public final class ApplicationModule_ProvideQuestionInterfaceFactory implements Factory<QuestionInterface> {
  private final ApplicationModule module;

  private final Provider<ApiClient> apiClientProvider;

  public ApplicationModule_ProvideQuestionInterfaceFactory(ApplicationModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public QuestionInterface get() {
    return Preconditions.checkNotNull(
        module.provideQuestionInterface(apiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QuestionInterface> create(ApplicationModule module,
      Provider<ApiClient> apiClientProvider) {
    return new ApplicationModule_ProvideQuestionInterfaceFactory(module, apiClientProvider);
  }
}
