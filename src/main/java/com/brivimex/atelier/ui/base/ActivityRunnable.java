/*
 * Callback that receives an Activity of type T to act on.
 */
package com.brivimex.atelier.ui.base;

import android.app.Activity;

public interface ActivityRunnable <T extends Activity> {
    void run(T activity);
}
