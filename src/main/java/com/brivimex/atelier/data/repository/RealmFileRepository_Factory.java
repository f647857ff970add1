/*
 * Dagger factory that holds the Context provider; on each get() it asks the provider for a Context
 * and builds a new file repository, and create() returns a new factory each time.
 */
package com.brivimex.atelier.data.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RealmFileRepository_Factory implements Factory<RealmFileRepository> {
  private final Provider<Context> appContextProvider;

  public RealmFileRepository_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public RealmFileRepository get() {
    return new RealmFileRepository(appContextProvider.get());
  }

  public static Factory<RealmFileRepository> create(Provider<Context> appContextProvider) {
    return new RealmFileRepository_Factory(appContextProvider);
  }
}
