/*
 * Builds CategoryRetroRepository objects for Dagger. The CategoryInterface is resolved through the
 * stored Provider each time get is called.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.CategoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryRetroRepository_Factory implements Factory<CategoryRetroRepository> {
  private final Provider<CategoryInterface> categoryInterfaceProvider;

  public CategoryRetroRepository_Factory(Provider<CategoryInterface> categoryInterfaceProvider) {
    this.categoryInterfaceProvider = categoryInterfaceProvider;
  }

  @Override
  public CategoryRetroRepository get() {
    // Each call makes a fresh repository, so callers that need a shared one must rely on the
    // provider or an outer scope.
    return new CategoryRetroRepository(categoryInterfaceProvider.get());
  }

  public static Factory<CategoryRetroRepository> create(
      Provider<CategoryInterface> categoryInterfaceProvider) {
    return new CategoryRetroRepository_Factory(categoryInterfaceProvider);
  }
}
