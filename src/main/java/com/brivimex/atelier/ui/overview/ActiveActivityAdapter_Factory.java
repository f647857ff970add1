/*
 * Builds ActiveActivityAdapter instances for Dagger: get takes a PreferencesUtil from the held
 * provider on each call and passes it to the static helper, so every call yields a new adapter.
 */
package com.brivimex.atelier.ui.overview;

import com.brivimex.atelier.utils.PreferencesUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActiveActivityAdapter_Factory implements Factory<ActiveActivityAdapter> {
  private final Provider<PreferencesUtil> preferencesUtilProvider;

  public ActiveActivityAdapter_Factory(Provider<PreferencesUtil> preferencesUtilProvider) {
    this.preferencesUtilProvider = preferencesUtilProvider;
  }

  @Override
  public ActiveActivityAdapter get() {
    return newActiveActivityAdapter(preferencesUtilProvider.get());
  }

  /**
   * Lets a caller that already has a PreferencesUtil build the adapter without going through a
   * provider.
   */
  public static ActiveActivityAdapter newActiveActivityAdapter(PreferencesUtil preferencesUtil) {
    return new ActiveActivityAdapter(preferencesUtil);
  }
}
