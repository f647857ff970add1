/*
 * Dagger factory whose static create returns one shared instance; each get makes a fresh
 * RealmCheckListLineFileRepository with no constructor arguments.
 */
package com.brivimex.atelier.data.repository;

import dagger.internal.Factory;

public final class RealmCheckListLineFileRepository_Factory implements Factory<RealmCheckListLineFileRepository> {
  private static final RealmCheckListLineFileRepository_Factory INSTANCE = new RealmCheckListLineFileRepository_Factory();

  @Override
  public RealmCheckListLineFileRepository get() {
    return new RealmCheckListLineFileRepository();
  }

  public static Factory<RealmCheckListLineFileRepository> create() {
    return INSTANCE;
  }
}
