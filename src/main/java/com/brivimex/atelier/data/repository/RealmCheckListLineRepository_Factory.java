/*
 * Dagger factory whose static create returns one shared instance; each get makes a fresh
 * RealmCheckListLineRepository with no constructor arguments.
 */
package com.brivimex.atelier.data.repository;

import dagger.internal.Factory;

public final class RealmCheckListLineRepository_Factory implements Factory<RealmCheckListLineRepository> {
  private static final RealmCheckListLineRepository_Factory INSTANCE = new RealmCheckListLineRepository_Factory();

  @Override
  public RealmCheckListLineRepository get() {
    return new RealmCheckListLineRepository();
  }

  public static Factory<RealmCheckListLineRepository> create() {
    return INSTANCE;
  }
}
