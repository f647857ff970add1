/*
 * Dagger factory that builds an InvoiceRetroRepository from an injected InvoiceInterface provider.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.InvoiceInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InvoiceRetroRepository_Factory implements Factory<InvoiceRetroRepository> {
  private final Provider<InvoiceInterface> invoiceInterfaceProvider;

  public InvoiceRetroRepository_Factory(Provider<InvoiceInterface> invoiceInterfaceProvider) {
    this.invoiceInterfaceProvider = invoiceInterfaceProvider;
  }

  @Override
  public InvoiceRetroRepository get() {
    return new InvoiceRetroRepository(invoiceInterfaceProvider.get());
  }

  /**
   * Static helper that wraps the given provider in a new factory.
   */
  public static Factory<InvoiceRetroRepository> create(
      Provider<InvoiceInterface> invoiceInterfaceProvider) {
    return new InvoiceRetroRepository_Factory(invoiceInterfaceProvider);
  }
}
