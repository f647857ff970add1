/*
 * Builds DocumentRetroRepository objects for Dagger. The DocumentInterface is resolved through the
 * stored Provider each time get is called.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.DocumentInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DocumentRetroRepository_Factory implements Factory<DocumentRetroRepository> {
  private final Provider<DocumentInterface> documentInterfaceProvider;

  public DocumentRetroRepository_Factory(Provider<DocumentInterface> documentInterfaceProvider) {
    this.documentInterfaceProvider = documentInterfaceProvider;
  }

  @Override
  public DocumentRetroRepository get() {
    // Each call creates a new repository, so any sharing of instances depends on the provider.
    return new DocumentRetroRepository(documentInterfaceProvider.get());
  }

  public static Factory<DocumentRetroRepository> create(
      Provider<DocumentInterface> documentInterfaceProvider) {
    return new DocumentRetroRepository_Factory(documentInterfaceProvider);
  }
}
