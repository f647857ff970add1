/*
 * Callbacks the offline presenter uses to drive the retry button's state.
 */
package com.brivimex.atelier.ui.offline;

import com.brivimex.atelier.ui.base.MvpView;

public interface OfflineView extends MvpView {

    void showProgress();
    void hideProgress();
    void showError();

}
