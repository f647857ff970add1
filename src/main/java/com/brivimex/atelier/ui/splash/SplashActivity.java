/*
 * Entry screen that decides where the user goes next. onCreate reads the launch extras, may stop
 * the active task service, attaches the presenter and turns any notification bundle into a pending
 * action. onResume then acts on that action, either signing the active accounts out or starting
 * the notification's intent. Otherwise it asks the presenter to check for an active account, which
 * answers through showLoginView or showOverviewView. The pending action is cleared after one use,
 * so later resumes fall back to the account check.
 */
package com.brivimex.atelier.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivimex.atelier.data.model.Account;
import com.brivimex.atelier.notifications.NotificationAction;
import com.brivimex.atelier.ui.activeactivity.ActiveTaskService;
import com.brivimex.atelier.ui.base.BaseActivity;
import com.brivimex.atelier.ui.login.LoginActivity;
import com.brivimex.atelier.ui.overview.OverviewActivity;
import com.brivimex.workshop.R;

import io.realm.Realm;

import java.util.List;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity implements SplashView {

    /**
     * Read from the stopTask extra and passed to each checkLoggedIn call; it stays false when the
     * extra is absent.
     */
    private boolean stop;

    @Inject
    SplashPresenter splashPresenter;

    private NotificationAction notificationAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityComponent().inject(this);

        // Launched from the active task service, so that service is stopped before routing on.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("fromService")) {
            Intent stopServiceIntent = new Intent(this, ActiveTaskService.class);
            stopService(stopServiceIntent);
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("stopTask")) {
            stop = getIntent().getBooleanExtra("stopTask", true);
        }

        splashPresenter.attachView(this);
        checkForNotification(getIntent().getExtras());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // No pending notification action, which includes a launch without any extras.
        if (notificationAction == null) {
            splashPresenter.checkLoggedIn(stop);
        } else {
            switch (notificationAction.getType()) {
                case SHOW_LOGIN:
                    logOutActiveUser();
                    break;
                case OPEN_INTENT:
                    final Intent intent = notificationAction.getIntent();
                    // A notification without an intent falls back to the normal account check.
                    if (intent == null) {
                        splashPresenter.checkLoggedIn(stop);
                    } else {
                        startActivity(intent);
                    }
                    break;
                default:
                    splashPresenter.checkLoggedIn(stop);
                    break;
            }
        }

        // Cleared so the action runs once; a later resume goes through the account check instead.
        notificationAction = null;
    }

    private void logOutActiveUser() {
        // user tapped notification for signed out account
        // sign user out
        final Realm realm = Realm.getDefaultInstance();
        // Every account flagged active is set inactive inside one transaction, so a failure
        // partway does not leave some of them changed.
        realm.executeTransaction(r -> {
            final List<Account> accounts = realm.where(Account.class).equalTo("active", true).findAll();
            for (Account account : accounts) {
                account.setActive(false);
            }

            r.copyToRealmOrUpdate(accounts);
        });
        // Releases the instance opened by getDefaultInstance above.
        realm.close();

        // start login/overview
        if (preferenceHelper.isMultipleAccountMode()) {
            showOverviewView();
        } else {
            showLoginView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaches only when a view is still attached.
        if (splashPresenter != null && splashPresenter.isViewAttached()) {
            splashPresenter.detachView();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_splash;
    }

    @Override
    public void showLoginView() {
        startActivity(LoginActivity.getStartIntent(this));
    }

    @Override
    public void showOverviewView() {
        startActivity(OverviewActivity.getStartIntent(this));
    }

    private void checkForNotification(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        notificationAction = application().notificationService.handleNotificationTapped(this, bundle);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
