/*
 * Dagger factory that builds a LogRetroRepository from an injected LogInterface provider.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.LogInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogRetroRepository_Factory implements Factory<LogRetroRepository> {
  private final Provider<LogInterface> logInterfaceProvider;

  public LogRetroRepository_Factory(Provider<LogInterface> logInterfaceProvider) {
    this.logInterfaceProvider = logInterfaceProvider;
  }

  @Override
  public LogRetroRepository get() {
    return new LogRetroRepository(logInterfaceProvider.get());
  }

  /**
   * Static helper that wraps a provider in a new factory.
   */
  public static Factory<LogRetroRepository> create(Provider<LogInterface> logInterfaceProvider) {
    return new LogRetroRepository_Factory(logInterfaceProvider);
  }
}
