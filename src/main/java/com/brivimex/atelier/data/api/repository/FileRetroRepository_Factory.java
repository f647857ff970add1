/*
 * Dagger factory that creates a FileRetroRepository from an injected FileInterface provider.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.FileInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileRetroRepository_Factory implements Factory<FileRetroRepository> {
  private final Provider<FileInterface> fileInterfaceProvider;

  public FileRetroRepository_Factory(Provider<FileInterface> fileInterfaceProvider) {
    this.fileInterfaceProvider = fileInterfaceProvider;
  }

  @Override
  public FileRetroRepository get() {
    return new FileRetroRepository(fileInterfaceProvider.get());
  }

  /**
   * Static helper that wraps a provider in a new factory instance.
   */
  public static Factory<FileRetroRepository> create(Provider<FileInterface> fileInterfaceProvider) {
    return new FileRetroRepository_Factory(fileInterfaceProvider);
  }
}
