/*
 * Dagger factory that builds a PartTypeRetroRepository from an injected PartTypeInterface
 * provider.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.PartTypeInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PartTypeRetroRepository_Factory implements Factory<PartTypeRetroRepository> {
  private final Provider<PartTypeInterface> questionInterfaceProvider;

  public PartTypeRetroRepository_Factory(Provider<PartTypeInterface> questionInterfaceProvider) {
    this.questionInterfaceProvider = questionInterfaceProvider;
  }

  @Override
  public PartTypeRetroRepository get() {
    return new PartTypeRetroRepository(questionInterfaceProvider.get());
  }

  /**
   * Static helper that wraps the given provider in a new factory.
   */
  public static Factory<PartTypeRetroRepository> create(
      Provider<PartTypeInterface> questionInterfaceProvider) {
    return new PartTypeRetroRepository_Factory(questionInterfaceProvider);
  }
}
