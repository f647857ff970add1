/*
 * Creates an ImageViewerAdapter on request, taking the context from the supplied provider each
 * time, so each get returns a new adapter.
 */
package com.brivimex.atelier.ui.image;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageViewerAdapter_Factory implements Factory<ImageViewerAdapter> {
  private final Provider<Context> contextProvider;

  public ImageViewerAdapter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageViewerAdapter get() {
    return new ImageViewerAdapter(contextProvider.get());
  }

  /**
   * Wraps the provider without creating an adapter yet.
   */
  public static Factory<ImageViewerAdapter> create(Provider<Context> contextProvider) {
    return new ImageViewerAdapter_Factory(contextProvider);
  }
}
