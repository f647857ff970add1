/*
 * Supplies RepairTaskTypePartUsagesRetroRepository instances to Dagger from a Provider of
 * RepairTaskTypePartUsagesInterface. create wraps the provider in a new factory. Each get call
 * obtains an interface from the provider and builds a new repository with it.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.RepairTaskTypePartUsagesInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepairTaskTypePartUsagesRetroRepository_Factory
    implements Factory<RepairTaskTypePartUsagesRetroRepository> {
  /**
   * Kept for the factory's lifetime; its get is called once per repository built.
   */
  private final Provider<RepairTaskTypePartUsagesInterface> repairTaskTypePartUsagesInterfaceProvider;

  public RepairTaskTypePartUsagesRetroRepository_Factory(
      Provider<RepairTaskTypePartUsagesInterface> repairTaskTypePartUsagesInterfaceProvider) {
    this.repairTaskTypePartUsagesInterfaceProvider = repairTaskTypePartUsagesInterfaceProvider;
  }

  @Override
  public RepairTaskTypePartUsagesRetroRepository get() {
    // Each call yields a distinct repository, so repositories share the interface only if the
    // provider returns one shared instance.
    return new RepairTaskTypePartUsagesRetroRepository(repairTaskTypePartUsagesInterfaceProvider.get());
  }

  public static Factory<RepairTaskTypePartUsagesRetroRepository> create(
      Provider<RepairTaskTypePartUsagesInterface> repairTaskTypePartUsagesInterfaceProvider) {
    return new RepairTaskTypePartUsagesRetroRepository_Factory(repairTaskTypePartUsagesInterfaceProvider);
  }
}
