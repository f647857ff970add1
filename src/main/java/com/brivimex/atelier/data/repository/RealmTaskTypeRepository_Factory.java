package com.brivimex.atelier.data.repository;

import dagger.internal.Factory;

/**
 * Stateless factory: one shared instance, and a fresh repository on each get().
 */
public final class RealmTaskTypeRepository_Factory implements Factory<RealmTaskTypeRepository> {
  private static final RealmTaskTypeRepository_Factory INSTANCE = new RealmTaskTypeRepository_Factory();

  @Override
  public RealmTaskTypeRepository get() {
    return new RealmTaskTypeRepository();
  }

  public static Factory<RealmTaskTypeRepository> create() {
    return INSTANCE;
  }
}
