package com.brivimex.atelier.data.repository;

import dagger.internal.Factory;

/**
 * Stateless factory: one shared instance, and a fresh repository on each get().
 */
public final class RealmPlanningRepository_Factory implements Factory<RealmPlanningRepository> {
  private static final RealmPlanningRepository_Factory INSTANCE = new RealmPlanningRepository_Factory();

  @Override
  public RealmPlanningRepository get() {
    return new RealmPlanningRepository();
  }

  public static Factory<RealmPlanningRepository> create() {
    return INSTANCE;
  }
}
