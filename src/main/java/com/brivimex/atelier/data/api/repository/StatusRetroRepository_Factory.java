/*
 * Supplies StatusRetroRepository instances to Dagger from a Provider of StatusInterface. create
 * wraps the provider in a new factory. Each get call pulls an interface from the provider and
 * constructs a new repository with it.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.StatusInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatusRetroRepository_Factory implements Factory<StatusRetroRepository> {
  private final Provider<StatusInterface> statusInterfaceProvider;

  public StatusRetroRepository_Factory(Provider<StatusInterface> statusInterfaceProvider) {
    this.statusInterfaceProvider = statusInterfaceProvider;
  }

  @Override
  public StatusRetroRepository get() {
    // A new repository is created on every call.
    return new StatusRetroRepository(statusInterfaceProvider.get());
  }

  public static Factory<StatusRetroRepository> create(
      Provider<StatusInterface> statusInterfaceProvider) {
    return new StatusRetroRepository_Factory(statusInterfaceProvider);
  }
}
