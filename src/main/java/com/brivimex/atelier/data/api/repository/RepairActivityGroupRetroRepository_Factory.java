/*
 * Supplies RepairActivityGroupRetroRepository instances to Dagger from a Provider of
 * RepairActivityGroupInterface. create wraps the provider in a new factory. Each get call pulls an
 * interface from the provider and constructs a new repository with it.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.RepairActivityGroupInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepairActivityGroupRetroRepository_Factory
    implements Factory<RepairActivityGroupRetroRepository> {
  /**
   * Held for the factory's lifetime and asked for an interface on every get.
   */
  private final Provider<RepairActivityGroupInterface> repairActivityInterfaceProvider;

  public RepairActivityGroupRetroRepository_Factory(
      Provider<RepairActivityGroupInterface> repairActivityInterfaceProvider) {
    this.repairActivityInterfaceProvider = repairActivityInterfaceProvider;
  }

  @Override
  public RepairActivityGroupRetroRepository get() {
    // A new repository is built per call, so no state is shared between callers except what the
    // provider itself returns.
    return new RepairActivityGroupRetroRepository(repairActivityInterfaceProvider.get());
  }

  public static Factory<RepairActivityGroupRetroRepository> create(
      Provider<RepairActivityGroupInterface> repairActivityInterfaceProvider) {
    return new RepairActivityGroupRetroRepository_Factory(repairActivityInterfaceProvider);
  }
}
