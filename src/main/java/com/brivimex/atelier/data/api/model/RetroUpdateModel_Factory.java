/*
 * Dagger Factory that builds RetroUpdateModel from four Providers: the update API, the event bus,
 * preferences and the context.
 */
package com.brivimex.atelier.data.api.model;

import android.content.Context;

import com.brivimex.atelier.data.api.UpdateInterface;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RxEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetroUpdateModel_Factory implements Factory<RetroUpdateModel> {
    private final Provider<UpdateInterface> updateInterfaceProvider;
    private final Provider<RxEventBus> rxEventBusProvider;
    private final Provider<PreferencesUtil> preferencesUtilProvider;
    private final Provider<Context> applicationContextProvider;

    /**
     * Stores the providers without calling them.
     */
    public RetroUpdateModel_Factory(Provider<UpdateInterface> updateInterfaceProvider, Provider<RxEventBus> rxEventBusProvider, Provider<PreferencesUtil> preferencesUtilProvider, Provider<Context> applicationContextProvider) {
        this.updateInterfaceProvider = updateInterfaceProvider;
        this.rxEventBusProvider = rxEventBusProvider;
        this.preferencesUtilProvider = preferencesUtilProvider;
        this.applicationContextProvider = applicationContextProvider;
    }

    /**
     * Calls each provider once per invocation and returns a new model, so two get() calls give two
     * models, which may share collaborators if the providers are scoped.
     */
    @Override
    public RetroUpdateModel get() {
        return new RetroUpdateModel(updateInterfaceProvider.get(), rxEventBusProvider.get(), preferencesUtilProvider.get(), applicationContextProvider.get());
    }

    /**
     * Static entry point that only wraps the providers; none of them is called until get().
     */
    public static Factory<RetroUpdateModel> create(Provider<UpdateInterface> updateInterfaceProvider, Provider<RxEventBus> rxEventBusProvider, Provider<PreferencesUtil> preferencesUtilProvider, Provider<Context> applicationContextProvider) {
        return new RetroUpdateModel_Factory(updateInterfaceProvider, rxEventBusProvider, preferencesUtilProvider, applicationContextProvider);
    }
}
