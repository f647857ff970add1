/*
 * Dagger factory whose one shared instance, returned by create, builds a new SerialUtil on every
 * get call, so no two calls share an instance.
 */
package com.brivimex.atelier.utils;

import dagger.internal.Factory;

public final class SerialUtil_Factory implements Factory<SerialUtil> {
  private static final SerialUtil_Factory INSTANCE = new SerialUtil_Factory();

  @Override
  public SerialUtil get() {
    return new SerialUtil();
  }

  public static Factory<SerialUtil> create() {
    return INSTANCE;
  }
}
