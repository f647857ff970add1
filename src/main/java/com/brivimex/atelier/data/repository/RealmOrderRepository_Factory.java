/*
 * Supplies RealmOrderRepository objects for dependency injection: create returns the one shared
 * stateless factory, and each get call builds a new repository.
 */
package com.brivimex.atelier.data.repository;

import dagger.internal.Factory;

public final class RealmOrderRepository_Factory implements Factory<RealmOrderRepository> {
  private static final RealmOrderRepository_Factory INSTANCE = new RealmOrderRepository_Factory();

  @Override
  public RealmOrderRepository get() {
    return new RealmOrderRepository();
  }

  public static Factory<RealmOrderRepository> create() {
    return INSTANCE;
  }
}
