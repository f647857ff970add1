/*
 * Supplies ServerTimeRetroRepository instances to Dagger from a Provider of ServerTimeInterface.
 * create wraps the provider in a new factory. Each get call asks the provider for an interface and
 * builds a new repository from it.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.ServerTimeInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServerTimeRetroRepository_Factory
    implements Factory<ServerTimeRetroRepository> {
  private final Provider<ServerTimeInterface> serverTimeInterfaceProvider;

  public ServerTimeRetroRepository_Factory(
      Provider<ServerTimeInterface> serverTimeInterfaceProvider) {
    this.serverTimeInterfaceProvider = serverTimeInterfaceProvider;
  }

  @Override
  public ServerTimeRetroRepository get() {
    // The provider is asked again each time, so repeated calls yield separate repositories.
    return new ServerTimeRetroRepository(serverTimeInterfaceProvider.get());
  }

  public static Factory<ServerTimeRetroRepository> create(
      Provider<ServerTimeInterface> serverTimeInterfaceProvider) {
    return new ServerTimeRetroRepository_Factory(serverTimeInterfaceProvider);
  }
}
