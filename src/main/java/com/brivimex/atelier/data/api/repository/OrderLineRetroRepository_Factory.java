/*
 * Dagger factory that builds an OrderLineRetroRepository from an injected OrderLineInterface
 * provider.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.OrderLineInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderLineRetroRepository_Factory implements Factory<OrderLineRetroRepository> {
  private final Provider<OrderLineInterface> orderLineInterfaceProvider;

  public OrderLineRetroRepository_Factory(
      Provider<OrderLineInterface> orderLineInterfaceProvider) {
    this.orderLineInterfaceProvider = orderLineInterfaceProvider;
  }

  @Override
  public OrderLineRetroRepository get() {
    return new OrderLineRetroRepository(orderLineInterfaceProvider.get());
  }

  /**
   * Static helper that wraps a provider in a new factory.
   */
  public static Factory<OrderLineRetroRepository> create(
      Provider<OrderLineInterface> orderLineInterfaceProvider) {
    return new OrderLineRetroRepository_Factory(orderLineInterfaceProvider);
  }
}
