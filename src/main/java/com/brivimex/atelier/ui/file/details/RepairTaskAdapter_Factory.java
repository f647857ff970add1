/*
 * Dagger factory that builds a new RepairTaskAdapter on each get call, passing it the
 * PreferencesUtil the provider returns at that moment; no instance is kept here.
 */
package com.brivimex.atelier.ui.file.details;

import com.brivimex.atelier.utils.PreferencesUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepairTaskAdapter_Factory implements Factory<RepairTaskAdapter> {
  private final Provider<PreferencesUtil> preferencesUtilProvider;

  public RepairTaskAdapter_Factory(
          Provider<PreferencesUtil> preferencesUtilProvider) {
      this.preferencesUtilProvider = preferencesUtilProvider;
  }

  @Override
  public RepairTaskAdapter get() {
    return new RepairTaskAdapter(preferencesUtilProvider.get());
  }

  /**
   * Returns the factory typed as the Factory interface, so callers need not name this class.
   */
  public static Factory<RepairTaskAdapter> create(
          Provider<PreferencesUtil> preferencesUtilProvider) {
    return new RepairTaskAdapter_Factory(preferencesUtilProvider);
  }
}
