/*
 * Supplies QuestionRetroRepository instances to Dagger from a Provider of QuestionInterface.
 * create wraps the provider in a new factory. Each get call asks the provider for an interface and
 * builds a new repository around it.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.QuestionInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuestionRetroRepository_Factory implements Factory<QuestionRetroRepository> {
  private final Provider<QuestionInterface> questionInterfaceProvider;

  public QuestionRetroRepository_Factory(Provider<QuestionInterface> questionInterfaceProvider) {
    this.questionInterfaceProvider = questionInterfaceProvider;
  }

  @Override
  public QuestionRetroRepository get() {
    // The provider is asked again on every call, so repositories share one interface only if the
    // provider returns the same one.
    return new QuestionRetroRepository(questionInterfaceProvider.get());
  }

  public static Factory<QuestionRetroRepository> create(
      Provider<QuestionInterface> questionInterfaceProvider) {
    return new QuestionRetroRepository_Factory(questionInterfaceProvider);
  }
}
