/*
 * Sets the visibility of Android views and ignores null input. A null view does nothing. A null
 * varargs array does nothing. The varargs forms pass each element to the single-view form, so null
 * entries inside the array are skipped too.
 */
package com.brivimex.atelier.utils;

import android.view.View;

public class ViewUtils {
    public static void visible(View view) {
        if (view == null) {
            return;
        }

        view.setVisibility(View.VISIBLE);
    }

    public static void visible(View... views) {
        if (views == null) {
            return;
        }

        for (View view : views) {
            visible(view);
        }
    }

    public static void gone(View view) {
        if (view == null) {
            return;
        }

        view.setVisibility(View.GONE);
    }

    public static void gone(View... views) {
        if (views == null) {
            return;
        }

        for (View view : views) {
            gone(view);
        }
    }

    public static void invisible(View view) {
        if (view == null) {
            return;
        }

        // INVISIBLE hides the view but keeps its space in the layout, while GONE also gives that
        // space up.
        view.setVisibility(View.INVISIBLE);
    }
}
