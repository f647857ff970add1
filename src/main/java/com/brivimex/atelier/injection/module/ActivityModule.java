/*
 * Stores the Activity passed to its constructor; declares nothing else.
 */
package com.brivimex.atelier.injection.module;

import android.app.Activity;

public class ActivityModule {
  private Activity activity;

  public ActivityModule(Activity activity) {
    this.activity = activity;
  }
}
