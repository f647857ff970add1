/*
 * Dagger factory that shares one factory instance; each get() builds a new document repository,
 * which has no fields or dependencies.
 */
package com.brivimex.atelier.data.repository;

import dagger.internal.Factory;

public final class RealmDocumentRepository_Factory implements Factory<RealmDocumentRepository> {
  private static final RealmDocumentRepository_Factory INSTANCE = new RealmDocumentRepository_Factory();

  @Override
  public RealmDocumentRepository get() {
    return new RealmDocumentRepository();
  }

  public static Factory<RealmDocumentRepository> create() {
    return INSTANCE;
  }
}
