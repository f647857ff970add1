/*
 * Builds a new ErrorUtils on each get(): the constructor receives the event bus, and the context
 * field is then assigned through ErrorUtils_MembersInjector.
 */
package com.brivimex.atelier.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorUtils_Factory implements Factory<ErrorUtils> {
  private final Provider<RxEventBus> rxEventBusProvider;

  private final Provider<Context> contextProvider;

  public ErrorUtils_Factory(
      Provider<RxEventBus> rxEventBusProvider, Provider<Context> contextProvider) {
    this.rxEventBusProvider = rxEventBusProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ErrorUtils get() {
    ErrorUtils instance = new ErrorUtils(rxEventBusProvider.get());
    // Runs right after construction, so the context is in place before the instance is returned.
    ErrorUtils_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static Factory<ErrorUtils> create(Provider<RxEventBus> rxEventBusProvider,
      Provider<Context> contextProvider) {
    return new ErrorUtils_Factory(rxEventBusProvider, contextProvider);
  }
}
