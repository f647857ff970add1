/*
 * Builds CheckListLineFileRetroRepository objects for Dagger. The CheckListInterface is taken from
 * the stored Provider each time a repository is requested, not once when the factory is created.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.CheckListInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckListLineFileRetroRepository_Factory implements Factory<CheckListLineFileRetroRepository> {
  private final Provider<CheckListInterface> checkListInterfaceProvider;

  public CheckListLineFileRetroRepository_Factory(
      Provider<CheckListInterface> checkListInterfaceProvider) {
    this.checkListInterfaceProvider = checkListInterfaceProvider;
  }

  @Override
  public CheckListLineFileRetroRepository get() {
    // Every get returns a new repository, so any sharing of instances depends on the provider.
    return new CheckListLineFileRetroRepository(checkListInterfaceProvider.get());
  }

  public static Factory<CheckListLineFileRetroRepository> create(
      Provider<CheckListInterface> checkListInterfaceProvider) {
    return new CheckListLineFileRetroRepository_Factory(checkListInterfaceProvider);
  }
}
