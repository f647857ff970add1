/*
 * Builds ChecklistRetroRepository objects for Dagger. The CheckListInterface is pulled from the
 * stored Provider each time get runs, not when the factory is created.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.CheckListInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChecklistRetroRepository_Factory implements Factory<ChecklistRetroRepository> {
  private final Provider<CheckListInterface> checkListInterfaceProvider;

  public ChecklistRetroRepository_Factory(Provider<CheckListInterface> checkListInterfaceProvider) {
    this.checkListInterfaceProvider = checkListInterfaceProvider;
  }

  @Override
  public ChecklistRetroRepository get() {
    // Each call returns a fresh repository, so any sharing depends on the provider.
    return new ChecklistRetroRepository(checkListInterfaceProvider.get());
  }

  public static Factory<ChecklistRetroRepository> create(
      Provider<CheckListInterface> checkListInterfaceProvider) {
    return new ChecklistRetroRepository_Factory(checkListInterfaceProvider);
  }
}
