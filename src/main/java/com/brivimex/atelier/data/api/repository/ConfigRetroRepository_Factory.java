/*
 * Builds ConfigRetroRepository objects for Dagger. The ConfigInterface comes from the stored
 * Provider each time a repository is built.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.ConfigInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigRetroRepository_Factory implements Factory<ConfigRetroRepository> {
  private final Provider<ConfigInterface> configInterfaceProvider;

  public ConfigRetroRepository_Factory(Provider<ConfigInterface> configInterfaceProvider) {
    this.configInterfaceProvider = configInterfaceProvider;
  }

  @Override
  public ConfigRetroRepository get() {
    // Every get returns a new repository, so any sharing of instances depends on the provider.
    return new ConfigRetroRepository(configInterfaceProvider.get());
  }

  public static Factory<ConfigRetroRepository> create(
      Provider<ConfigInterface> configInterfaceProvider) {
    return new ConfigRetroRepository_Factory(configInterfaceProvider);
  }
}
