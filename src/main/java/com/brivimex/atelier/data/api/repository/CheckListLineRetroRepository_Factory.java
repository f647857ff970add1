/*
 * Builds CheckListLineRetroRepository objects for Dagger. Each get takes the CheckListInterface
 * from the stored Provider, so the dependency is resolved only when a repository is built.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.CheckListInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckListLineRetroRepository_Factory implements Factory<CheckListLineRetroRepository> {
  private final Provider<CheckListInterface> checkListInterfaceProvider;

  public CheckListLineRetroRepository_Factory(
      Provider<CheckListInterface> checkListInterfaceProvider) {
    this.checkListInterfaceProvider = checkListInterfaceProvider;
  }

  @Override
  public CheckListLineRetroRepository get() {
    // A new repository is created on every call; this factory keeps no instance.
    return new CheckListLineRetroRepository(checkListInterfaceProvider.get());
  }

  public static Factory<CheckListLineRetroRepository> create(
      Provider<CheckListInterface> checkListInterfaceProvider) {
    return new CheckListLineRetroRepository_Factory(checkListInterfaceProvider);
  }
}
