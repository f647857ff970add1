/*
 * Dagger factory holding one shared instance; every get() builds a new order line repository,
 * which needs no dependencies.
 */
package com.brivimex.atelier.data.repository;

import dagger.internal.Factory;

public final class RealmOrderLineRepository_Factory implements Factory<RealmOrderLineRepository> {
  private static final RealmOrderLineRepository_Factory INSTANCE = new RealmOrderLineRepository_Factory();

  @Override
  public RealmOrderLineRepository get() {
    return new RealmOrderLineRepository();
  }

  public static Factory<RealmOrderLineRepository> create() {
    return INSTANCE;
  }
}
