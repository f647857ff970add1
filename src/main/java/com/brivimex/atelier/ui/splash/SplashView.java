package com.brivimex.atelier.ui.splash;

import com.brivimex.atelier.ui.base.MvpView;

/**
 * Callbacks the splash presenter uses to send the user to login or overview.
 */
public interface SplashView extends MvpView {

    void showLoginView();

    void showOverviewView();

}
