/*
 * Dagger factory whose static create returns one shared instance; each get builds a new
 * RealmActivityRepository with no arguments.
 */
package com.brivimex.atelier.data.repository;

import dagger.internal.Factory;

public final class RealmActivityRepository_Factory implements Factory<RealmActivityRepository> {
  private static final RealmActivityRepository_Factory INSTANCE = new RealmActivityRepository_Factory();

  @Override
  public RealmActivityRepository get() {
    return new RealmActivityRepository();
  }

  public static Factory<RealmActivityRepository> create() {
    return INSTANCE;
  }
}
