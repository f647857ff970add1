/*
 * Dagger factory whose static create returns one shared instance; each get builds a new
 * RealmAccountRepository with no arguments.
 */
package com.brivimex.atelier.data.repository;

import dagger.internal.Factory;

public final class RealmAccountRepository_Factory implements Factory<RealmAccountRepository> {
  private static final RealmAccountRepository_Factory INSTANCE = new RealmAccountRepository_Factory();

  @Override
  public RealmAccountRepository get() {
    return new RealmAccountRepository();
  }

  public static Factory<RealmAccountRepository> create() {
    return INSTANCE;
  }
}
