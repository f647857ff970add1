/*
 * Dagger factory that builds a PlanningRetroRepository from an injected PlanningInterface
 * provider.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.PlanningInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlanningRetroRepository_Factory implements Factory<PlanningRetroRepository> {
  private final Provider<PlanningInterface> planningInterfaceProvider;

  public PlanningRetroRepository_Factory(Provider<PlanningInterface> planningInterfaceProvider) {
    this.planningInterfaceProvider = planningInterfaceProvider;
  }

  @Override
  public PlanningRetroRepository get() {
    return new PlanningRetroRepository(planningInterfaceProvider.get());
  }

  /**
   * Static helper that wraps the given provider in a new factory.
   */
  public static Factory<PlanningRetroRepository> create(
      Provider<PlanningInterface> planningInterfaceProvider) {
    return new PlanningRetroRepository_Factory(planningInterfaceProvider);
  }
}
