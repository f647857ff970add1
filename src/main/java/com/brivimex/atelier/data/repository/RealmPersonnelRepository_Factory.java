package com.brivimex.atelier.data.repository;

import dagger.internal.Factory;

/**
 * Stateless factory: one shared instance, and a fresh repository on each get().
 */
public final class RealmPersonnelRepository_Factory implements Factory<RealmPersonnelRepository> {
  private static final RealmPersonnelRepository_Factory INSTANCE = new RealmPersonnelRepository_Factory();

  @Override
  public RealmPersonnelRepository get() {
    return new RealmPersonnelRepository();
  }

  public static Factory<RealmPersonnelRepository> create() {
    return INSTANCE;
  }
}
