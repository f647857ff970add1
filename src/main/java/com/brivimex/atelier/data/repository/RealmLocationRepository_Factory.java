/*
 * Dagger factory with one shared instance; each get() builds a new location repository, which
 * takes no dependencies.
 */
package com.brivimex.atelier.data.repository;

import dagger.internal.Factory;

public final class RealmLocationRepository_Factory implements Factory<RealmLocationRepository> {
  private static final RealmLocationRepository_Factory INSTANCE = new RealmLocationRepository_Factory();

  @Override
  public RealmLocationRepository get() {
    return new RealmLocationRepository();
  }

  public static Factory<RealmLocationRepository> create() {
    return INSTANCE;
  }
}
