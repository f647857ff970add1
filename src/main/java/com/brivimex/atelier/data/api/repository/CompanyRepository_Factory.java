/*
 * Builds CompanyRepository objects for Dagger. The CompanyInterface is taken from the stored
 * Provider each time get is called.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.CompanyInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompanyRepository_Factory implements Factory<CompanyRepository> {
  private final Provider<CompanyInterface> companyInterfaceProvider;

  public CompanyRepository_Factory(Provider<CompanyInterface> companyInterfaceProvider) {
    this.companyInterfaceProvider = companyInterfaceProvider;
  }

  @Override
  public CompanyRepository get() {
    // No instance is kept here; every call constructs a new repository around whatever interface
    // the provider returns.
    return new CompanyRepository(companyInterfaceProvider.get());
  }

  public static Factory<CompanyRepository> create(
      Provider<CompanyInterface> companyInterfaceProvider) {
    return new CompanyRepository_Factory(companyInterfaceProvider);
  }
}
