/*
 * Dagger factory that builds PreferencesUtil from a provided Context. Each get() creates a new
 * instance, which runs Hawk initialisation again, and create() is the static way to obtain the
 * factory.
 */
package com.brivimex.atelier.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class PreferencesUtil_Factory implements Factory<PreferencesUtil> {

    private final Provider<Context> contextProvider;

    public PreferencesUtil_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PreferencesUtil get() {
        return new PreferencesUtil(contextProvider.get());
    }

    public static Factory<PreferencesUtil> create(Provider<Context> contextProvider) {
        return new PreferencesUtil_Factory(contextProvider);
    }

}
