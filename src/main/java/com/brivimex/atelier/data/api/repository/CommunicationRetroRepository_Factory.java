/*
 * Builds CommunicationRetroRepository objects for Dagger. The CommunicationInterface is resolved
 * through the stored Provider each time a repository is requested, not when the factory itself is
 * created.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.CommunicationInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunicationRetroRepository_Factory implements Factory<CommunicationRetroRepository> {
  private final Provider<CommunicationInterface> communicationInterfaceProvider;

  public CommunicationRetroRepository_Factory(
      Provider<CommunicationInterface> communicationInterfaceProvider) {
    this.communicationInterfaceProvider = communicationInterfaceProvider;
  }

  @Override
  public CommunicationRetroRepository get() {
    // A new repository is created on every call, so instances are shared only if the provider
    // arranges it.
    return new CommunicationRetroRepository(communicationInterfaceProvider.get());
  }

  public static Factory<CommunicationRetroRepository> create(
      Provider<CommunicationInterface> communicationInterfaceProvider) {
    return new CommunicationRetroRepository_Factory(communicationInterfaceProvider);
  }
}
