package com.brivimex.atelier.utils;

import dagger.internal.Factory;

/**
 * One shared factory, but each get() builds a new RxEventBus; the application graph wraps it in
 * DoubleCheck so the app keeps one bus.
 */
public final class RxEventBus_Factory implements Factory<RxEventBus> {
  private static final RxEventBus_Factory INSTANCE = new RxEventBus_Factory();

  @Override
  public RxEventBus get() {
    return new RxEventBus();
  }

  public static Factory<RxEventBus> create() {
    return INSTANCE;
  }

  public static RxEventBus newRxEventBus() {
    return new RxEventBus();
  }
}
