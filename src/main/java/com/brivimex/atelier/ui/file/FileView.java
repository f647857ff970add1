/*
 * View contract the presenter drives: it shows an order number and a chosen fragment, toggles
 * refresh state, and exposes the current File and LayoutInflater.
 */
package com.brivimex.atelier.ui.file;

import android.view.LayoutInflater;

import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.ui.base.MvpView;

public interface FileView extends MvpView {

    void showOrderNr(String orderNr);

    void showSelectedFragment(int position, int textValue);

    void onRefresh();

    void hideRefreshing();

    void showRefreshing();

    File getFile();

    LayoutInflater getLayoutInflater();

    void notifyReloaded();
}
