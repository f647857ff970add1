/*
 * Handles PIN entry for PinPadActivity in one of two modes set by setCurrentModus. In "add" mode a
 * PIN must be typed twice to match before the screen closes with that PIN. In any other mode the
 * entered PIN is checked against each account's securely stored personnel PIN, and the first match
 * closes with that account's id. The presenter reaches the screen only through withView, and the
 * account query subscription is kept in the base subscriptions.
 */
package com.brivimex.atelier.ui.pad;

import com.brivimex.atelier.data.model.Account;
import com.brivimex.atelier.data.repository.RealmAccountRepository;
import com.brivimex.atelier.data.specifications.account.RealmAllAccounts;
import com.brivimex.atelier.ui.base.BasePresenter;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RxEventBus;
import com.brivimex.workshop.R;

import javax.inject.Inject;

import rx.Subscription;

public class PinPadPresenter extends BasePresenter<PinPadView> {

    private final PreferencesUtil preferencesUtil;
    private final ErrorUtils errorUtils;
    /**
     * Holds the first entry in "add" mode until it is confirmed. It is reset to null on a
     * mismatch, so the next entry starts over.
     */
    private String pin;
    private String currentModus;
    private final RealmAccountRepository realmAccountRepository;

    @Inject
    public PinPadPresenter(
            PreferencesUtil preferencesUtil,
            ErrorUtils errorUtils,
            RxEventBus rxEventBus,
            RealmAccountRepository realmAccountRepository) {
        super(rxEventBus);
        this.preferencesUtil = preferencesUtil;
        this.errorUtils = errorUtils;
        this.realmAccountRepository = realmAccountRepository;
    }

    /**
     * Must be called before onPinEntered, which reads currentModus without a null check.
     */
    public void setCurrentModus(String modus) {
        this.currentModus = modus;

        if (modus.equals("add")) {
            withView(view -> {
                view.hideManageUsers();
                view.hideFillInPin();
            });
        }
    }

    public void onPinEntered(String pin) {
        if (currentModus.equals("add")) {
            if (this.pin == null) {
                this.pin = pin;
                withView(view -> {
                    view.showMessage(R.string.pin_add_confirm);
                    view.clearPinPad();
                });
            } else if (!this.pin.equals(pin)) {
                this.pin = null;
                withView(view -> {
                    view.showErrorMessage(R.string.pin_add_confirm_fail);
                    view.clearPinPad();
                });
            } else {
                withView(view -> view.closeWithResult(this.pin));
            }
        } else {
            // Every account is queried on each entry and compared in order. For example, a PIN
            // matching the second account's stored value closes with that account's id and skips
            // the rest.
            Subscription subscription = realmAccountRepository.query(new RealmAllAccounts())
                    .subscribe(accounts -> {
                        for (Account account : accounts) {
                            // The stored value's key is built from the personnel id, giving
                            // "personnel_pin_" followed by the id.
                            if (pin.equals(preferencesUtil.loadSecure(String.format("personnel_pin_%s", account.getPersonnel().getId()), ""))) {
                                withView(view -> view.closeWithResult(account.getId()));
                                return;
                            }
                        }
                        withView(view -> {
                            view.clearPinPad();
                            view.showErrorMessage(R.string.pin_auth_fail);
                        });
                    }, errorUtils::onError);
            // Added so the base presenter can clear the query together with its other
            // subscriptions.
            getSubscriptions().add(subscription);
        }
    }

    public void onBackPressed() {
        // The presenter always answers back with a cancel, in any mode.
        withView(PinPadView::closeCanceled);
    }

}
