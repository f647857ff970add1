package com.brivimex.atelier.ui.splash;

/**
 * Sets the injected presenter directly on the package-visible activity field.
 */
public final class SplashActivity_MembersInjector {

    public static void injectSplashPresenter(SplashActivity instance, SplashPresenter splashPresenter) {
        instance.splashPresenter = splashPresenter;
    }
}
