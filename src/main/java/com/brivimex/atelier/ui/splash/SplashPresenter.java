/*
 * Presenter for the splash screen. It queries the account repository for active accounts and tells
 * the view to show the login screen when there are none, or the overview otherwise.
 */
package com.brivimex.atelier.ui.splash;

import com.brivimex.atelier.data.repository.RealmAccountRepository;
import com.brivimex.atelier.data.specifications.account.RealmActiveAccount;
import com.brivimex.atelier.ui.base.BasePresenter;
import com.brivimex.atelier.utils.PreferencesUtil;

import rx.Subscription;

public class SplashPresenter extends BasePresenter<SplashView> {

    private PreferencesUtil preferencesUtil;
    private RealmAccountRepository realmAccountRepository;

    public SplashPresenter(PreferencesUtil preferencesUtil, RealmAccountRepository realmAccountRepository) {
        this.preferencesUtil = preferencesUtil;
        this.realmAccountRepository = realmAccountRepository;
    }

    public void checkLoggedIn(boolean stop) {

        final Subscription s = realmAccountRepository.query(new RealmActiveAccount()).subscribe(accounts -> {
            withView(v -> {
                // An empty result, meaning zero active accounts, means nobody is signed in.
                if (accounts.size() == 0) {
                    v.showLoginView();
                } else {
                    v.showOverviewView();
                }
            });
        });

        // Stored with the presenter's other subscriptions instead of being dropped.
        getSubscriptions().add(s);
    }
}
