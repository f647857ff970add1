/*
 * Returns a fixed flag value on Android M (API 23) and newer, and 0 on older versions.
 */
package com.brivimex.atelier.utils;

import android.os.Build;

public class AppUtils {

    public static int getFlagImmutable() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return 67108864;
        }
        return 0;
    }
}
