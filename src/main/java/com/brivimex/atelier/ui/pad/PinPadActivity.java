/*
 * Screen for entering a PIN, either to authenticate (the default "auth" mode) or to set a new one
 * ("add" mode). onCreate injects the presenter, binds the views, attaches itself to the presenter
 * and wires the pin lock view. It then hands the mode to the presenter. Each completed PIN goes to
 * the presenter, which calls back through PinPadView to clear the pad, show messages, or finish
 * with a RESULT_OK "result" extra or RESULT_CANCELED.
 */
package com.brivimex.atelier.ui.pad;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;
import com.brivimex.atelier.ui.base.BaseActivity;
import com.brivimex.atelier.ui.login.LoginActivity;
import com.brivimex.workshop.R;

import javax.inject.Inject;

public class PinPadActivity extends BaseActivity implements PinPadView, PinLockListener {

    @BindView(R.id.pvPad)
    PinLockView pvPad;
    @BindView(R.id.idIndicator)
    IndicatorDots idIndicator;
    @BindView(R.id.tvFillInPin)
    TextView tvFillInPin;

    @Inject
    PinPadPresenter pinPadPresenter;

    /**
     * The mode is stored under the "mode" extra, which onCreate reads back.
     */
    public static Intent getStartIntent(Context context, String modus) {
        Intent intent = new Intent(context, PinPadActivity.class);
        intent.putExtra("mode", modus);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_pad);
        // Injection must come before attachView, since pinPadPresenter is null until then.
        activityComponent().inject(this);
        ButterKnife.bind(this);
        pinPadPresenter.attachView(this);

        pvPad.attachIndicatorDots(idIndicator);
        pvPad.setPinLockListener(this);

        // Expects the intent to carry extras. When the "mode" key is absent, the mode falls back
        // to "auth".
        String modus = getIntent().getExtras().containsKey("mode") ? getIntent().getExtras().getString("mode") : "auth";
        // Called after attachView, so in "add" mode the presenter can reach this view and hide
        // parts of it at once.
        pinPadPresenter.setCurrentModus(modus);
    }

    @Override
    protected int getLayoutResource() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null-checked because onDestroy can run when onCreate did not complete.
        if (pinPadPresenter != null) {
            pinPadPresenter.detachView();
        }

        if (pvPad != null){
            pvPad.setPinLockListener(null);
        }
    }

    @Override
    public void hideFillInPin() {
        tvFillInPin.setVisibility(View.GONE);
    }

    @Override
    public void hideManageUsers() {
    }

    @Override
    public void clearPinPad() {
        pvPad.resetPinLockView();
    }

    @Override
    public void onPinChange(int pinLength, String intermediatePin) {

    }

    @Override
    public void closeWithResult(String pinPadUserId) {
        // In "add" mode the presenter passes the confirmed PIN string here.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("result", pinPadUserId);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void closeWithResult(int pinPadUserId) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("result", pinPadUserId);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void closeCanceled() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void showLoginView() {
        startActivity(LoginActivity.getStartIntent(this));
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back only closes the screen when the presenter responds with
        // closeCanceled.
        pinPadPresenter.onBackPressed();
    }

    @Override
    public void onComplete(String pin) {
        // Called once the pad reaches its full PIN length. The presenter decides whether to
        // confirm, reject or close.
        pinPadPresenter.onPinEntered(pin);
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public Context getContext() {
        return this;
    }

}
