/*
 * Dagger factory that builds an OrderRetroRepository from an injected OrderInterface provider.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.OrderInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderRetroRepository_Factory implements Factory<OrderRetroRepository> {
  private final Provider<OrderInterface> orderInterfaceProvider;

  public OrderRetroRepository_Factory(Provider<OrderInterface> orderInterfaceProvider) {
    this.orderInterfaceProvider = orderInterfaceProvider;
  }

  @Override
  public OrderRetroRepository get() {
    return new OrderRetroRepository(orderInterfaceProvider.get());
  }

  /**
   * Static helper that wraps a provider in a new factory.
   */
  public static Factory<OrderRetroRepository> create(
      Provider<OrderInterface> orderInterfaceProvider) {
    return new OrderRetroRepository_Factory(orderInterfaceProvider);
  }
}
