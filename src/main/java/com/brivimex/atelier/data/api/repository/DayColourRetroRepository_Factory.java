/*
 * Builds DayColourRetroRepository objects for Dagger. The DayColourInterface is taken from the
 * stored Provider each time a repository is requested.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.DayColourInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DayColourRetroRepository_Factory implements Factory<DayColourRetroRepository> {
  private final Provider<DayColourInterface> dayColourInterfaceProvider;

  public DayColourRetroRepository_Factory(Provider<DayColourInterface> dayColourInterfaceProvider) {
    this.dayColourInterfaceProvider = dayColourInterfaceProvider;
  }

  @Override
  public DayColourRetroRepository get() {
    // A new repository is built on every call, so the provider alone decides whether the interface
    // is shared.
    return new DayColourRetroRepository(dayColourInterfaceProvider.get());
  }

  public static Factory<DayColourRetroRepository> create(
      Provider<DayColourInterface> dayColourInterfaceProvider) {
    return new DayColourRetroRepository_Factory(dayColourInterfaceProvider);
  }
}
