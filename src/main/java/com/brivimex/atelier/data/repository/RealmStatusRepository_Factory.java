package com.brivimex.atelier.data.repository;

import dagger.internal.Factory;

/**
 * One shared stateless instance. Each get() creates a new repository.
 */
public final class RealmStatusRepository_Factory implements Factory<RealmStatusRepository> {
  private static final RealmStatusRepository_Factory INSTANCE = new RealmStatusRepository_Factory();

  @Override
  public RealmStatusRepository get() {
    return new RealmStatusRepository();
  }

  public static Factory<RealmStatusRepository> create() {
    return INSTANCE;
  }
}
