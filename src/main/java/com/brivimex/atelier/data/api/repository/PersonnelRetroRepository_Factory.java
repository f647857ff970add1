/*
 * Dagger factory that builds a PersonnelRetroRepository from an injected PersonnelInterface
 * provider.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.PersonnelInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonnelRetroRepository_Factory implements Factory<PersonnelRetroRepository> {
  private final Provider<PersonnelInterface> personnelInterfaceProvider;

  public PersonnelRetroRepository_Factory(
      Provider<PersonnelInterface> personnelInterfaceProvider) {
    this.personnelInterfaceProvider = personnelInterfaceProvider;
  }

  @Override
  public PersonnelRetroRepository get() {
    return new PersonnelRetroRepository(personnelInterfaceProvider.get());
  }

  /**
   * Static helper that wraps a provider in a new factory.
   */
  public static Factory<PersonnelRetroRepository> create(
      Provider<PersonnelInterface> personnelInterfaceProvider) {
    return new PersonnelRetroRepository_Factory(personnelInterfaceProvider);
  }
}
