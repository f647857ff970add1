/*
 * View contract that LoginPresenter drives: progress and form field errors, switching between the
 * configure, mode, credentials, account list, pin pad and overview screens, and reading the
 * entered user name and password.
 */
package com.brivimex.atelier.ui.login;

import android.content.Context;

import com.brivimex.atelier.data.model.Account;
import com.brivimex.atelier.ui.base.MvpView;

import java.util.List;

public interface LoginView extends MvpView
{
    void showProgress();

    void showConfigureProgress();

    void stopConfigureProgress();

    void showUsernameError(int errorRes);

    void showPasswordError(int errorRes);

    void showPinPad();

    void dismissProgress();

    /**
     * LoginPresenter passes true after a successful login and false after error events.
     */
    void dismissProgress(boolean clearError);

    void showOverviewView();

    void showQRCodeScanner();

    void showLoginModusView(String environmentName);

    void showLoginCredentialsView(String environmentName);

    void showConfigureEnvironmentView();

    void showMultipleUsersView(String environmentName, List<Account> accountList);

    void removeAccount(Account account);

    void showDeleteAccountDialog(String title, String message);

    String getUsername();

    String getPassword();

    @Override
    Context getContext();
}
