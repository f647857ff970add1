/*
 * Dagger factory that builds a LocationRetroRepository from an injected LocationInterface
 * provider.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.LocationInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationRetroRepository_Factory implements Factory<LocationRetroRepository> {
  private final Provider<LocationInterface> locationInterfaceProvider;

  public LocationRetroRepository_Factory(Provider<LocationInterface> locationInterfaceProvider) {
    this.locationInterfaceProvider = locationInterfaceProvider;
  }

  @Override
  public LocationRetroRepository get() {
    return new LocationRetroRepository(locationInterfaceProvider.get());
  }

  /**
   * Static helper that wraps a provider in a new factory.
   */
  public static Factory<LocationRetroRepository> create(
      Provider<LocationInterface> locationInterfaceProvider) {
    return new LocationRetroRepository_Factory(locationInterfaceProvider);
  }
}
