/*
 * Dagger factory that builds a LoginRepository from an injected LoginInterface provider.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.LoginInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginRepository_Factory implements Factory<LoginRepository> {
  private final Provider<LoginInterface> loginInterfaceProvider;

  public LoginRepository_Factory(Provider<LoginInterface> loginInterfaceProvider) {
    this.loginInterfaceProvider = loginInterfaceProvider;
  }

  @Override
  public LoginRepository get() {
    return new LoginRepository(loginInterfaceProvider.get());
  }

  /**
   * Static helper that wraps the given provider in a new factory.
   */
  public static Factory<LoginRepository> create(Provider<LoginInterface> loginInterfaceProvider) {
    return new LoginRepository_Factory(loginInterfaceProvider);
  }
}
