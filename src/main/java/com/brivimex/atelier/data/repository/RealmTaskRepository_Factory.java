package com.brivimex.atelier.data.repository;

import dagger.internal.Factory;

/**
 * One shared stateless instance. Each get() creates a new repository.
 */
public final class RealmTaskRepository_Factory implements Factory<RealmTaskRepository> {
  private static final RealmTaskRepository_Factory INSTANCE = new RealmTaskRepository_Factory();

  @Override
  public RealmTaskRepository get() {
    return new RealmTaskRepository();
  }

  public static Factory<RealmTaskRepository> create() {
    return INSTANCE;
  }
}
