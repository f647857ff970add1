/*
 * Builds CustomFieldTypesRetroRepository objects for Dagger. The CustomFieldTypeInterface is
 * resolved through the stored Provider on each get, not when the factory is created, so the
 * provider decides whether instances are shared.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.CustomFieldTypeInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomFieldTypesRetroRepository_Factory implements Factory<CustomFieldTypesRetroRepository> {
  private final Provider<CustomFieldTypeInterface> customFieldTypeInterfaceProvider;

  public CustomFieldTypesRetroRepository_Factory(
      Provider<CustomFieldTypeInterface> customFieldTypeInterfaceProvider) {
    this.customFieldTypeInterfaceProvider = customFieldTypeInterfaceProvider;
  }

  @Override
  public CustomFieldTypesRetroRepository get() {
    // Each call creates a fresh repository around the interface the provider returns.
    return new CustomFieldTypesRetroRepository(customFieldTypeInterfaceProvider.get());
  }

  public static Factory<CustomFieldTypesRetroRepository> create(
      Provider<CustomFieldTypeInterface> customFieldTypeInterfaceProvider) {
    return new CustomFieldTypesRetroRepository_Factory(customFieldTypeInterfaceProvider);
  }
}
