package com.brivimex.atelier.data.repository;

import dagger.internal.Factory;

/**
 * Stateless factory: one shared instance, and a fresh repository on each get().
 */
public final class RealmStopReasonRepository_Factory implements Factory<RealmStopReasonRepository> {
  private static final RealmStopReasonRepository_Factory INSTANCE = new RealmStopReasonRepository_Factory();

  @Override
  public RealmStopReasonRepository get() {
    return new RealmStopReasonRepository();
  }

  public static Factory<RealmStopReasonRepository> create() {
    return INSTANCE;
  }
}
