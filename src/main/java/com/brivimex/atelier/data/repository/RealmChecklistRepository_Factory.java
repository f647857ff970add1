/*
 * Dagger factory whose static create returns one shared instance; each get builds a new
 * RealmChecklistRepository with no arguments.
 */
package com.brivimex.atelier.data.repository;

import dagger.internal.Factory;

public final class RealmChecklistRepository_Factory implements Factory<RealmChecklistRepository> {
  private static final RealmChecklistRepository_Factory INSTANCE = new RealmChecklistRepository_Factory();

  @Override
  public RealmChecklistRepository get() {
    return new RealmChecklistRepository();
  }

  public static Factory<RealmChecklistRepository> create() {
    return INSTANCE;
  }
}
