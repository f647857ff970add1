/*
 * Supplies FileUtil instances from four providers, building a fresh instance on every get() call
 * by passing the context, PreferencesUtil, DateUtils and ErrorUtils straight to the constructor.
 */
package com.brivimex.atelier.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileUtil_Factory implements Factory<FileUtil> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferencesUtil> preferencesUtilProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  public FileUtil_Factory(
      Provider<Context> contextProvider,
      Provider<PreferencesUtil> preferencesUtilProvider,
      Provider<DateUtils> dateUtilsProvider,
      Provider<ErrorUtils> errorUtilsProvider) {
    this.contextProvider = contextProvider;
    this.preferencesUtilProvider = preferencesUtilProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.errorUtilsProvider = errorUtilsProvider;
  }

  @Override
  public FileUtil get() {
    // Each provider is asked for its value at this call, so whether dependencies are shared
    // depends on how those providers are scoped.
    return new FileUtil(contextProvider.get(), preferencesUtilProvider.get(), dateUtilsProvider.get(), errorUtilsProvider.get());
  }

  public static Factory<FileUtil> create(Provider<Context> contextProvider,
      Provider<PreferencesUtil> preferencesUtilProvider, Provider<DateUtils> dateUtilsProvider,
      Provider<ErrorUtils> errorUtilsProvider) {
    return new FileUtil_Factory(contextProvider, preferencesUtilProvider, dateUtilsProvider, errorUtilsProvider);
  }
}
