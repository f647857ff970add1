package com.brivimex.atelier.data.repository;

import dagger.internal.Factory;

/**
 * Stateless, so a single shared instance is handed out. Each get() returns a new repository.
 */
public final class RealmPersonnelAbilityRepository_Factory implements Factory<RealmPersonnelAbilityRepository> {
  private static final RealmPersonnelAbilityRepository_Factory INSTANCE = new RealmPersonnelAbilityRepository_Factory();

  @Override
  public RealmPersonnelAbilityRepository get() {
    return new RealmPersonnelAbilityRepository();
  }

  public static Factory<RealmPersonnelAbilityRepository> create() {
    return INSTANCE;
  }
}
