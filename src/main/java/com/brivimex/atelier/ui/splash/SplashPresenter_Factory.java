package com.brivimex.atelier.ui.splash;

import com.brivimex.atelier.data.repository.RealmAccountRepository;
import com.brivimex.atelier.utils.PreferencesUtil;

import dagger.internal.Factory;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {

    /**
     * Builds the presenter directly from its two dependencies. No other setup happens here.
     */
    public static SplashPresenter newSplashPresenter(PreferencesUtil preferencesUtil, RealmAccountRepository realmAccountRepository) {
        return new SplashPresenter(preferencesUtil, realmAccountRepository);
    }
}
