/*
 * Creates ActiveFilesAdapter instances for Dagger: get takes a PreferencesUtil from the provider
 * and calls the package-private constructor, so each call gives a new adapter.
 */
package com.brivimex.atelier.ui.overview;

import com.brivimex.atelier.utils.PreferencesUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActiveFilesAdapter_Factory implements Factory<ActiveFilesAdapter> {
  private final Provider<PreferencesUtil> preferencesUtilProvider;

  public ActiveFilesAdapter_Factory(Provider<PreferencesUtil> preferencesUtilProvider) {
    this.preferencesUtilProvider = preferencesUtilProvider;
  }

  @Override
  public ActiveFilesAdapter get() {
    return new ActiveFilesAdapter(preferencesUtilProvider.get());
  }

  /**
   * Static entry point that wraps the given provider in a new factory.
   */
  public static Factory<ActiveFilesAdapter> create(
      Provider<PreferencesUtil> preferencesUtilProvider) {
    return new ActiveFilesAdapter_Factory(preferencesUtilProvider);
  }
}
