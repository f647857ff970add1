/*
 * Contract through which the file screen passes reload and refresh-indicator events to its content
 * fragments.
 */
package com.brivimex.atelier.ui.file;

public interface DataReloadedCallback {

    void onDataReloaded();

    void showRefreshing();

    void hideRefreshing();
}
