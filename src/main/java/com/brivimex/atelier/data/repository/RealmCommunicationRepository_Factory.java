/*
 * Dagger factory whose static create returns one shared instance; each get makes a fresh
 * RealmCommunicationRepository with its no-argument constructor.
 */
package com.brivimex.atelier.data.repository;

import dagger.internal.Factory;

public final class RealmCommunicationRepository_Factory implements Factory<RealmCommunicationRepository> {
  private static final RealmCommunicationRepository_Factory INSTANCE = new RealmCommunicationRepository_Factory();

  @Override
  public RealmCommunicationRepository get() {
    return new RealmCommunicationRepository();
  }

  public static Factory<RealmCommunicationRepository> create() {
    return INSTANCE;
  }
}
