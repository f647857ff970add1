/*
 * Dagger factory that builds an EstimationRetroRepository from an injected EstimationInterface
 * provider.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.EstimationInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EstimationRetroRepository_Factory implements Factory<EstimationRetroRepository> {
  private final Provider<EstimationInterface> estimationInterfaceProvider;

  public EstimationRetroRepository_Factory(
      Provider<EstimationInterface> estimationInterfaceProvider) {
    this.estimationInterfaceProvider = estimationInterfaceProvider;
  }

  @Override
  public EstimationRetroRepository get() {
    return new EstimationRetroRepository(estimationInterfaceProvider.get());
  }

  /**
   * Static entry point that wraps the given provider in a new factory.
   */
  public static Factory<EstimationRetroRepository> create(
      Provider<EstimationInterface> estimationInterfaceProvider) {
    return new EstimationRetroRepository_Factory(estimationInterfaceProvider);
  }
}
