/*
 * Supplies StopReasonRetroRepository instances to Dagger from a Provider of StopReasonsInterface.
 * create wraps the provider in a new factory. Each get call takes an interface from the provider
 * and builds a new repository with it.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.StopReasonsInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StopReasonRetroRepository_Factory
    implements Factory<StopReasonRetroRepository> {
  private final Provider<StopReasonsInterface> stopReasonsInterfaceProvider;

  public StopReasonRetroRepository_Factory(
      Provider<StopReasonsInterface> stopReasonsInterfaceProvider) {
    this.stopReasonsInterfaceProvider = stopReasonsInterfaceProvider;
  }

  @Override
  public StopReasonRetroRepository get() {
    // The provider is consulted per call, so separate calls return separate repositories.
    return new StopReasonRetroRepository(stopReasonsInterfaceProvider.get());
  }

  public static Factory<StopReasonRetroRepository> create(
      Provider<StopReasonsInterface> stopReasonsInterfaceProvider) {
    return new StopReasonRetroRepository_Factory(stopReasonsInterfaceProvider);
  }
}
