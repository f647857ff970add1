/*
 * Supplies RepairTaskRetroRepository instances to Dagger from a Provider of RepairTaskInterface.
 * create wraps the provider in a new factory. Each get call draws an interface from the provider
 * and builds a new repository around it.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.RepairTaskInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepairTaskRetroRepository_Factory implements Factory<RepairTaskRetroRepository> {
  private final Provider<RepairTaskInterface> repairTaskInterfaceProvider;

  public RepairTaskRetroRepository_Factory(Provider<RepairTaskInterface> repairTaskInterfaceProvider) {
    this.repairTaskInterfaceProvider = repairTaskInterfaceProvider;
  }

  @Override
  public RepairTaskRetroRepository get() {
    // The provider is consulted per call, so each repository gets whatever interface the provider
    // returns at that moment.
    return new RepairTaskRetroRepository(repairTaskInterfaceProvider.get());
  }

  public static Factory<RepairTaskRetroRepository> create(
      Provider<RepairTaskInterface> repairTaskInterfaceProvider) {
    return new RepairTaskRetroRepository_Factory(repairTaskInterfaceProvider);
  }
}
