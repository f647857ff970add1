/*
 * Drives the login screen through its steps: setting up a server environment from a scanned JSON
 * code, choosing single or multi-user mode, signing in, and managing stored accounts.
 * checkCurrentStep reads the stored "db_url" and "modus" preferences and picks the view to show,
 * and several completion methods save a preference and then lead back to it. Sign-in chains Rx
 * calls: a server credential check (multi-user only), adding an Account to the Realm store,
 * fetching the matching Personnel by user name, and writing the account again with it attached.
 * Each subscription is added to getSubscriptions(), and view calls go through getMvpView() or
 * withView.
 */
package com.brivimex.atelier.ui.login;

import android.os.Handler;
import android.os.Looper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.brivimex.atelier.data.api.model.DeviceInActiveErrorEvent;
import com.brivimex.atelier.data.api.model.NetworkErrorEvent;
import com.brivimex.atelier.data.api.repository.LoginRepository;
import com.brivimex.atelier.data.api.repository.PersonnelRetroRepository;
import com.brivimex.atelier.data.model.Account;
import com.brivimex.atelier.data.model.Configuration;
import com.brivimex.atelier.data.model.ErrorEvent;
import com.brivimex.atelier.data.model.LoginRequest;
import com.brivimex.atelier.data.model.Personnel;
import com.brivimex.atelier.data.repository.RealmAccountRepository;
import com.brivimex.atelier.data.specifications.account.RealmAccountByName;
import com.brivimex.atelier.data.specifications.account.RealmAllAccounts;
import com.brivimex.atelier.data.specifications.personnel.PersonnelByName;
import com.brivimex.atelier.notifications.NotificationService;
import com.brivimex.atelier.ui.base.BasePresenter;
import com.brivimex.atelier.utils.ApiUtils;
import com.brivimex.atelier.utils.CrashlyticsHelper;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.PreferenceHelper;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RxEventBus;
import com.brivimex.workshop.R;

import io.realm.Realm;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class LoginPresenter extends BasePresenter<LoginView> {

    private final PreferenceHelper preferenceHelper;
    private final PreferencesUtil preferencesUtil;
    private final ErrorUtils errorUtils;
    private final PersonnelRetroRepository personnelRetroRepository;
    private final RealmAccountRepository realmAccountRepository;
    private final LoginRepository loginRepository;

    /**
     * Holds the stored "modus" value ("modus", "modus_single" or "modus_multiple") or
     * "environment" when no setup exists. logIn dereferences it, so checkCurrentStep or
     * completeEnvironmentConfiguration must have run first.
     */
    private String currentModus;
    /**
     * Account created by multiUserLogin that is waiting for its PIN; set just before the pin pad
     * is shown and cleared by completeAddAccount.
     */
    private Account currentAddAccount;
    /**
     * Account chosen for deletion, kept between the two deleteAccount calls (confirm false, then
     * confirm true).
     */
    private Account currentDeleteAccount;

    LoginPresenter(PreferencesUtil preferencesUtil, ErrorUtils errorUtils, RxEventBus eventBus, PersonnelRetroRepository personnelRetroRepository,
                   RealmAccountRepository realmAccountRepository, LoginRepository loginRepository) {
        super(eventBus);
        this.preferencesUtil = preferencesUtil;
        preferenceHelper = new PreferenceHelper(preferencesUtil);
        this.errorUtils = errorUtils;
        this.personnelRetroRepository = personnelRetroRepository;
        this.realmAccountRepository = realmAccountRepository;
        this.loginRepository = loginRepository;
    }

    /**
     * Validates the trimmed form fields and starts the path chosen by currentModus; any value
     * other than "modus_single" takes the multi-user path. When a field is blank no request starts
     * and each blank field gets its own error, so both errors can show at once.
     */
    public void logIn() {
        // Runs before validation, so the app version is recorded even when the form is rejected.
        preferenceHelper.setStoredAppVersion();
        String username = getMvpView().getUsername().trim();
        String password = getMvpView().getPassword().trim();

        if (!username.isEmpty() && !password.isEmpty()) {
            // Progress is only shown once both fields are filled, so the error branch has nothing
            // to dismiss.
            getMvpView().showProgress();

            if (currentModus.equals("modus_single")) {
                singleUserLogin(username, password);
            } else {
                multiUserLogin(username, password);
            }
        } else {
            if (username.isEmpty())
                getMvpView().showUsernameError(R.string.login_form_error_username);
            if (password.isEmpty())
                getMvpView().showPasswordError(R.string.login_form_error_password);
        }
    }

    /**
     * Common failure end of multi-user login, used both when the server answers with a false
     * result and when the request itself fails.
     */
    private void showLoginFailed() {
        withView(view -> {
            view.dismissProgress();
            view.showErrorMessage(R.string.login_error_wrong_pass_user);
        });
    }

    /**
     * Adds another user to the device: a user name already stored is rejected, otherwise the
     * credentials are checked with the server and only then is the account created. On success the
     * account ends up inactive, linked to its Personnel, and kept in currentAddAccount until a PIN
     * is entered on the pin pad (see completeAddAccount).
     */
    private void multiUserLogin(String username, String password) {
        Subscription realmSubscription =
                realmAccountRepository
                        .query(new RealmAccountByName(username))
                        .subscribe(list -> {
                            // A stored account with this name stops the flow and sends the view
                            // back to the account list, loaded fresh from Realm.
                            if (list.size() > 0) {
                                // Account already exists
                                realmAccountRepository
                                        .query(new RealmAllAccounts())
                                        .subscribe(listAll -> {
                                            getMvpView().dismissProgress();
                                            getMvpView().showErrorMessage(R.string.login_mode_multiple_pin_add_exists);
                                            getMvpView().showMultipleUsersView(getEnvironmentName(preferencesUtil.load("db_url", "")), listAll);
                                        }, errorUtils::onError);
                            } else {
                                Account account = new Account();
                                account.setUserName(username);
                                // Starts active; the personnel step below switches it to inactive
                                // before the second write.
                                account.setActive(true);
                                Subscription loginSubscription =
                                        loginRepository.get(new LoginRequest(username, password))
                                                .subscribe(loginResponse -> {
                                                    // A false result means the server refused the
                                                    // credentials, and nothing is written locally in
                                                    // that case.
                                                    if (loginResponse.getResult()) {
                                                        Subscription realmSubscriptionAccount = realmAccountRepository
                                                                .add(account).subscribe(acc ->
                                                                {
                                                                    // The password is kept under the bare key
                                                                    // "password_" until the personnel id is known, then
                                                                    // moved below.
                                                                    preferencesUtil.saveSecure("password_", password);
                                                                    Subscription personnelRetroSub = personnelRetroRepository
                                                                            .query(new PersonnelByName(username))
                                                                            .concatMap(list2 -> {
                                                                                // An empty personnel list makes get(0) throw; inside
                                                                                // concatMap that becomes onError, so the error
                                                                                // handler below removes the account and the
                                                                                // temporary password.
                                                                                Personnel personnel = list2.get(0);
                                                                                acc.setPersonnel(personnel);

                                                                                acc.setActive(false);

                                                                                // Keep the password stored under the personnel id
                                                                                preferencesUtil.removeSecure("password_");
                                                                                preferencesUtil.saveSecure("password_" + personnel.getId(), password);

                                                                                // Writes the account a second time, now with its
                                                                                // personnel and the inactive flag; this emission
                                                                                // feeds the success handler.
                                                                                return realmAccountRepository.add(acc);
                                                                            })
                                                                            .subscribe(accountTemp ->
                                                                                    {
                                                                                        getMvpView().showSuccessMessage(getMvpView().getString(R.string.login_mode_multiple_pin));
                                                                                        Handler handler = new Handler(Looper.getMainLooper());
                                                                                        // Refreshes the notification users 200 ms later on
                                                                                        // the main looper instead of at once, as the
                                                                                        // single-user path does.
                                                                                        handler.postDelayed(() -> new NotificationService().updateUsers(preferenceHelper), 200);

                                                                                        // The chain can finish after the view is gone; the
                                                                                        // account is only remembered and the pin pad only
                                                                                        // shown while a view is attached.
                                                                                        if (isViewAttached()) {
                                                                                            currentAddAccount = accountTemp;
                                                                                            getMvpView().dismissProgress(true);
                                                                                            getMvpView().showPinPad();
                                                                                        }
                                                                                    }, error ->
                                                                                    {
                                                                                        // Rollback: the temporary password key and the
                                                                                        // half-made account are removed, then the original
                                                                                        // error is reported.
                                                                                        preferencesUtil.removeSecure("password_");
                                                                                        Subscription removeAccountSubscription = realmAccountRepository.remove(acc)
                                                                                                .doOnError(errorUtils::onError)
                                                                                                .subscribe();
                                                                                        getSubscriptions().add(removeAccountSubscription);
                                                                                        errorUtils.onError(error);
                                                                                    }
                                                                            );

                                                                    getSubscriptions().add(personnelRetroSub);
                                                                }, errorUtils::onError
                                                        );

                                                        getSubscriptions().add(realmSubscriptionAccount);

                                                    } else {
                                                        showLoginFailed();
                                                    }
                                                }, error -> showLoginFailed());
                                getSubscriptions().add(loginSubscription);
                            }
                        }, errorUtils::onError);

        getSubscriptions().add(realmSubscription);
    }

    /**
     * Signs in the only user of the device with no separate credential check: the account is added
     * active, its Personnel is fetched by user name and attached, and the password is moved to a
     * key holding the personnel id. On success the notification users are refreshed at once,
     * location filters are set from the personnel and the overview opens; on failure the same
     * rollback as in multiUserLogin runs.
     */
    private void singleUserLogin(String username, String password) {
        Account account = new Account();
        account.setUserName(username);
        account.setActive(true);

        Subscription realmSubscription = realmAccountRepository
                .add(account).subscribe(acc ->
                        {
                            preferencesUtil.saveSecure("password_", password);
                            Subscription realmPersonnelSub = personnelRetroRepository
                                    .query(new PersonnelByName(username))
                                    .concatMap(list -> {
                                        // get(0) on an empty list throws, which routes to the
                                        // error handler below and undoes the account.
                                        Personnel personnel = list.get(0);
                                        acc.setPersonnel(personnel);

                                        // Keep the password stored under the personnel id
                                        preferencesUtil.removeSecure("password_");
                                        preferencesUtil.saveSecure("password_" + personnel.getId(), password);

                                        return realmAccountRepository.add(acc);
                                    })
                                    .subscribe(accountTemp ->
                                            {
                                                // Welcome text followed by the personnel's
                                                // toString().
                                                getMvpView().showSuccessMessage(getMvpView().getString(R.string.login_succes_welcome) + accountTemp.getPersonnel().toString());
                                                new NotificationService().updateUsers(preferenceHelper);
                                                setLocationFilter(accountTemp);

                                                // Only navigates while a view is attached, since the
                                                // chain may end after it is detached.
                                                if (isViewAttached()) {
                                                    getMvpView().dismissProgress(true);
                                                    getMvpView().showOverviewView();
                                                }
                                            }, error ->
                                            {
                                                preferencesUtil.removeSecure("password_");
                                                Subscription removeAccountSubscription = realmAccountRepository.remove(acc)
                                                        .doOnError(errorUtils::onError)
                                                        .subscribe();
                                                getSubscriptions().add(removeAccountSubscription);
                                                errorUtils.onError(error);
                                            }
                                    );

                            getSubscriptions().add(realmPersonnelSub);
                        }, errorUtils::onError
                );

        getSubscriptions().add(realmSubscription);
    }

    /**
     * Parses a scanned code as JSON into Configuration; it is accepted only when it yields a
     * non-null object with a non-empty qr_type. The server URL is saved as "db_url" after
     * ensureHttps, and one second later, on the main thread, the mode is reset to "modus" and the
     * mode selection view opens. Malformed JSON, or any other exception inside the try block,
     * shows the invalid-code message instead.
     */
    public void completeEnvironmentConfiguration(String configurationCode) {
        getMvpView().showConfigureProgress();

        try {
            Configuration configuration = new Gson().fromJson(configurationCode, Configuration.class);

            if (configuration != null && configuration.getQr_type() != null && !configuration.getQr_type().isEmpty()) {
                CrashlyticsHelper.setEnvironment(configuration.getUrl());

                preferencesUtil.save("db_url", ApiUtils.ensureHttps(configuration.getUrl()));

                String environmentName = getEnvironmentName(ApiUtils.ensureHttps(configuration.getUrl()));
                Subscription timerSubscription = Observable.timer(1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            currentModus = "modus";
                            preferencesUtil.save("modus", "modus");
                            getMvpView().showLoginModusView(environmentName);
                        }, errorUtils::onError);
                getSubscriptions().add(timerSubscription);

            } else getMvpView().showErrorMessage(R.string.invalid_configuration_code);

        } catch (Exception e) {
            getMvpView().showErrorMessage(R.string.invalid_configuration_code);
        }

        // Runs straight away, before the one-second timer fires, so the configure progress stops
        // while the mode view is still pending.
        getMvpView().stopConfigureProgress();
    }

    private String getEnvironmentName(String url) {
        String shortUrl = url.substring(8, url.length());
        String[] urlPart = shortUrl.split("\\.");

        String output = urlPart[0];
        output = output.substring(0, 1).toUpperCase() + output.substring(1).toLowerCase();

        return output;
    }

    public void openQRCodeScanner() {
        getMvpView().showQRCodeScanner();
    }

    /**
     * Saves the chosen mode, and 200 ms later on the main thread checkCurrentStep reads it back
     * from preferences and shows the matching view.
     */
    public void completeModusSelection(String modus) {
        preferencesUtil.save("modus", modus);

        Subscription timerSubscription = Observable.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> checkCurrentStep(modus), errorUtils::onError);
        getSubscriptions().add(timerSubscription);
    }

    /**
     * Stores the PIN under "personnel_pin_" plus the personnel id of the pending account, e.g.
     * "personnel_pin_42" for id 42, then clears the pending account and returns to
     * checkCurrentStep, which in multi-user mode shows the account list again. Without a pending
     * account that has personnel the call does nothing.
     */
    public void completeAddAccount(String pin) {
        if (currentAddAccount != null && currentAddAccount.getPersonnel() != null) {
            preferencesUtil.saveSecure(String.format("personnel_pin_%s", currentAddAccount.getPersonnel().getId()), pin);
            currentAddAccount = null;
            checkCurrentStep("");
        }
    }

    /**
     * Deletes the account that was waiting for its PIN and, once Realm confirms the removal, stops
     * the progress and shows the add-failure message.
     */
    public void cancelAddAccount() {
        Subscription realmSubscription = realmAccountRepository.remove(currentAddAccount).subscribe(oldAccount -> {
            getMvpView().dismissProgress();
            getMvpView().showErrorMessage(R.string.login_mode_multiple_pin_add_fail);
        }, errorUtils::onError);
        getSubscriptions().add(realmSubscription);
    }

    /**
     * Two-step delete. With confirm false the given account, if it has personnel, is stored in the
     * field and a dialog naming the personnel is shown; with confirm true the stored field, not
     * the argument, is removed from Realm. Afterwards the notification users are refreshed, the
     * account is taken off the view and the field cleared; when no accounts remain the credentials
     * view opens so a first user can be added again.
     */
    public void deleteAccount(boolean confirm, Account currentDeleteAccount) {
        if (confirm) {
            Subscription deleteAccountSubscription =
                    realmAccountRepository
                            .remove(this.currentDeleteAccount)
                            .subscribe(oldAccount -> {
                                new NotificationService().updateUsers(preferenceHelper);
                                realmAccountRepository.query(new RealmAllAccounts()).subscribe(allAccounts -> {
                                    getMvpView().removeAccount(this.currentDeleteAccount);
                                    this.currentDeleteAccount = null;
                                    if (allAccounts.size() == 0) {
                                        getMvpView().showLoginCredentialsView(getEnvironmentName(preferencesUtil.load("db_url", "")));
                                    }
                                }, errorUtils::onError);
                            }, errorUtils::onError);
            getSubscriptions().add(deleteAccountSubscription);
        } else {
            if (currentDeleteAccount != null && currentDeleteAccount.getPersonnel() != null) {
                this.currentDeleteAccount = currentDeleteAccount;

                String name = currentDeleteAccount.getPersonnel().toString();
                getMvpView().showDeleteAccountDialog(String.format(getMvpView().getString(R.string.login_mode_multiple_delete), name), String.format(getMvpView().getString(R.string.login_mode_multiple_delete_content), name));
            }
        }
    }

    /**
     * Leaves multi-user setup only when at least one account exists: "multi_finished" is set and
     * the overview opens; with zero accounts nothing happens.
     */
    public void completeMultipleUsers() {
        Subscription realmSubscription =
                realmAccountRepository
                        .query(new RealmAllAccounts())
                        .subscribe(listAll -> {
                            if (listAll.size() > 0) {
                                preferencesUtil.save("multi_finished", true);
                                getMvpView().showOverviewView();
                            }
                        }, errorUtils::onError);

        getSubscriptions().add(realmSubscription);
    }

    public void addUser() {
        getMvpView().showLoginCredentialsView(getEnvironmentName(preferencesUtil.load("db_url", "")));
    }

    /**
     * Chooses the setup or login view from stored preferences: "modus" shows mode selection,
     * "modus_single" the credentials form, and "modus_multiple" the account list, or the
     * credentials form when Realm holds no accounts. Without "db_url", or with any other stored
     * mode, it falls through to environment configuration and sets currentModus to "environment".
     */
    public void checkCurrentStep(String modus) {
        if (preferencesUtil.contains("db_url")) {
            currentModus = preferencesUtil.load("modus", "");
            String environmentName = getEnvironmentName(preferencesUtil.load("db_url", ""));

            if (currentModus.equals("modus")) {
                getMvpView().showLoginModusView(environmentName);
                return;
            } else if (currentModus.equals("modus_single")) {
                getMvpView().showLoginCredentialsView(environmentName);
                return;
            } else if (currentModus.equals("modus_multiple")) {
                Subscription realmSubscription =
                        realmAccountRepository
                                .query(new RealmAllAccounts())
                                .subscribe(list -> {
                                    if (list.size() == 0) {
                                        getMvpView().showLoginCredentialsView(environmentName);
                                    } else {
                                        getMvpView().showMultipleUsersView(environmentName, list);
                                    }
                                }, errorUtils::onError);
                getSubscriptions().add(realmSubscription);
                return;
            }

        }

        // No environment configured or unknown modus
        currentModus = "environment";
        getMvpView().showConfigureEnvironmentView();
    }

    /**
     * Asks for confirmation, then removes the stored server URL, resets "multi_finished" and
     * deletes all Realm data before showing environment configuration.
     */
    public void switchEnvironment() {
        withView(view -> new MaterialDialog.Builder(view.getContext())
                .content(R.string.dialog_message_confirm_switch_environment)
                .negativeText(R.string.no)
                .onNegative((dialog, which) -> dialog.dismiss())
                .positiveText(R.string.yes)
                .onPositive((dialog, which) -> {
                    dialog.dismiss();

                    preferencesUtil.remove("db_url");
                    preferencesUtil.save("multi_finished", false);
                    Realm realm = Realm.getDefaultInstance();
                    // close is passed for both the success and the error callback, so the instance
                    // opened here is released whether the async delete succeeds or fails.
                    realm.executeTransactionAsync(Realm::deleteAll, realm::close, error -> realm.close());

                    // The view switches without waiting for the asynchronous delete to finish.
                    view.showConfigureEnvironmentView();

                })
                .build()
                .show());
    }

    /**
     * Resets the location filters for the signed-in personnel: the unchangeable filters for that
     * id are cleared, then the user filter becomes a one-element array holding the personnel's
     * location id, or null when there is none. Returns early when the account or its personnel is
     * null.
     */
    private void setLocationFilter(Account account) {
        if (null == account) {
            return;
        }

        Personnel personnel = account.getPersonnel();

        if (null == personnel) {
            return;
        }

        preferenceHelper.clearUnchangeableLocationFilters(personnel.getId());
        preferenceHelper.setUserLocationFilters(personnel.getId(), null == personnel.getLocationId() ? null : new Integer[]{personnel.getLocationId()});
    }

    /**
     * Each error override lets the base presenter handle the event first, then stops the progress
     * with dismissProgress(false), only while a view is attached.
     */
    @Override
    public void networkError(NetworkErrorEvent event) {
        super.networkError(event);

        if (isViewAttached()) {
            getMvpView().dismissProgress(false);
        }
    }

    /**
     * Besides stopping progress, an auth error is shown as a wrong user name or password.
     */
    @Override
    public void authError() {
        super.authError();

        if (isViewAttached()) {
            getMvpView().showErrorMessage(R.string.login_error_wrong_pass_user);
            getMvpView().dismissProgress(false);
        }
    }

    @Override
    public void inActiveError(DeviceInActiveErrorEvent event) {
        super.inActiveError(event);

        if (isViewAttached()) {
            getMvpView().dismissProgress(false);
        }
    }

    @Override
    public void unknownError(ErrorEvent event) {
        super.unknownError(event);

        if (isViewAttached()) {
            getMvpView().dismissProgress(false);
        }
    }
}
