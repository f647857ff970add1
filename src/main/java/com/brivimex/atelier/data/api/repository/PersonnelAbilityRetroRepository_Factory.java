/*
 * Dagger factory that builds a PersonnelAbilityRetroRepository from an injected
 * PersonnelAbilityInterface provider, held here as answerInterfaceProvider.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.PersonnelAbilityInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonnelAbilityRetroRepository_Factory
    implements Factory<PersonnelAbilityRetroRepository> {
  private final Provider<PersonnelAbilityInterface> answerInterfaceProvider;

  public PersonnelAbilityRetroRepository_Factory(
      Provider<PersonnelAbilityInterface> answerInterfaceProvider) {
    this.answerInterfaceProvider = answerInterfaceProvider;
  }

  @Override
  public PersonnelAbilityRetroRepository get() {
    return new PersonnelAbilityRetroRepository(answerInterfaceProvider.get());
  }

  /**
   * Static helper that wraps a provider in a new factory.
   */
  public static Factory<PersonnelAbilityRetroRepository> create(
      Provider<PersonnelAbilityInterface> answerInterfaceProvider) {
    return new PersonnelAbilityRetroRepository_Factory(answerInterfaceProvider);
  }
}
