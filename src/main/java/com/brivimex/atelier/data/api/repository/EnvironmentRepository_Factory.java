/*
 * Builds EnvironmentRepository objects for Dagger. The EnvironmentInterface is taken from the
 * stored Provider when a repository is requested, not when the factory is created.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.EnvironmentInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnvironmentRepository_Factory implements Factory<EnvironmentRepository> {
  private final Provider<EnvironmentInterface> environmentInterfaceProvider;

  public EnvironmentRepository_Factory(
      Provider<EnvironmentInterface> environmentInterfaceProvider) {
    this.environmentInterfaceProvider = environmentInterfaceProvider;
  }

  @Override
  public EnvironmentRepository get() {
    // No instance is cached here; each get makes a new repository around whatever the provider
    // returns.
    return new EnvironmentRepository(environmentInterfaceProvider.get());
  }

  public static Factory<EnvironmentRepository> create(
      Provider<EnvironmentInterface> environmentInterfaceProvider) {
    return new EnvironmentRepository_Factory(environmentInterfaceProvider);
  }
}
