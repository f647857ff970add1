/*
 * Supplies RepairActivityRetroRepository instances to Dagger from a Provider of
 * RepairActivityInterface. create wraps the provider in a new factory. Each get call takes an
 * interface from the provider and constructs a new repository from it.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.RepairActivityInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepairActivityRetroRepository_Factory
    implements Factory<RepairActivityRetroRepository> {
  /**
   * Asked for an interface on every get, so scoping of the shared interface is decided by the
   * provider.
   */
  private final Provider<RepairActivityInterface> repairActivityInterfaceProvider;

  public RepairActivityRetroRepository_Factory(
      Provider<RepairActivityInterface> repairActivityInterfaceProvider) {
    this.repairActivityInterfaceProvider = repairActivityInterfaceProvider;
  }

  @Override
  public RepairActivityRetroRepository get() {
    // A new repository is created on each call.
    return new RepairActivityRetroRepository(repairActivityInterfaceProvider.get());
  }

  public static Factory<RepairActivityRetroRepository> create(
      Provider<RepairActivityInterface> repairActivityInterfaceProvider) {
    return new RepairActivityRetroRepository_Factory(repairActivityInterfaceProvider);
  }
}
