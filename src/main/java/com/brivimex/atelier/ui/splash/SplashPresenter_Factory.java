/*
 * Dagger factory that builds SplashPresenter instances. On each call, get asks both providers for
 * their current values and hands them to the static newSplashPresenter. Other code can also call
 * newSplashPresenter directly with dependencies it already has. The factory itself holds no
 * presenter between calls.
 */
package com.brivimex.atelier.ui.splash;

import com.brivimex.atelier.data.repository.RealmAccountRepository;
import com.brivimex.atelier.utils.PreferencesUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
    private final Provider<PreferencesUtil> preferencesUtilProvider;

    private final Provider<RealmAccountRepository> realmAccountRepositoryProvider;

    public SplashPresenter_Factory(Provider<PreferencesUtil> preferencesUtilProvider, Provider<RealmAccountRepository> realmAccountRepositoryProvider) {
        this.preferencesUtilProvider = preferencesUtilProvider;
        this.realmAccountRepositoryProvider = realmAccountRepositoryProvider;
    }

    @Override
    public SplashPresenter get() {
        return newSplashPresenter(preferencesUtilProvider.get(), realmAccountRepositoryProvider.get());
    }

    public static SplashPresenter newSplashPresenter(PreferencesUtil preferencesUtil, RealmAccountRepository realmAccountRepository) {
        return new SplashPresenter(preferencesUtil, realmAccountRepository);
    }
}
