/*
 * Builds AnswerRetroRepository objects for Dagger. The AnswerInterface dependency is taken from a
 * Provider when the repository is built, not when the factory is built.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.AnswerInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnswerRetroRepository_Factory implements Factory<AnswerRetroRepository> {
  private final Provider<AnswerInterface> answerInterfaceProvider;

  public AnswerRetroRepository_Factory(Provider<AnswerInterface> answerInterfaceProvider) {
    this.answerInterfaceProvider = answerInterfaceProvider;
  }

  @Override
  public AnswerRetroRepository get() {
    // Each call creates a new repository and asks the provider again, so whether instances share
    // one interface depends only on the provider.
    return new AnswerRetroRepository(answerInterfaceProvider.get());
  }

  public static Factory<AnswerRetroRepository> create(Provider<AnswerInterface> answerInterfaceProvider) {
    return new AnswerRetroRepository_Factory(answerInterfaceProvider);
  }
}
