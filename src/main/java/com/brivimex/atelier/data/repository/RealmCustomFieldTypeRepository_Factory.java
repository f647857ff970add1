/*
 * Dagger factory whose static create returns one shared instance; each get makes a fresh
 * RealmCustomFieldTypeRepository with its no-argument constructor.
 */
package com.brivimex.atelier.data.repository;

import dagger.internal.Factory;

public final class RealmCustomFieldTypeRepository_Factory implements Factory<RealmCustomFieldTypeRepository> {
  private static final RealmCustomFieldTypeRepository_Factory INSTANCE = new RealmCustomFieldTypeRepository_Factory();

  @Override
  public RealmCustomFieldTypeRepository get() {
    return new RealmCustomFieldTypeRepository();
  }

  public static Factory<RealmCustomFieldTypeRepository> create() {
    return INSTANCE;
  }
}
