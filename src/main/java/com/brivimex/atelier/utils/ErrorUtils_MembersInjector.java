/*
 * Writes the given Context into an ErrorUtils instance's injected field.
 */
package com.brivimex.atelier.utils;

import android.content.Context;

public final class ErrorUtils_MembersInjector {
  public static void injectContext(ErrorUtils instance, Context context) {
    instance.context = context;
  }
}
