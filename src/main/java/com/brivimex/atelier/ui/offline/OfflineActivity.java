/*
 * Screen that holds the user while the connection is retried. The retry button sends clicks to
 * OfflinePresenter, which reports back through the OfflineView methods to animate the button, show
 * an error or close the screen. The presenter is injected and attached in onCreate and detached in
 * onDestroy, and close sets RESULT_OK before finishing.
 */
package com.brivimex.atelier.ui.offline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dd.processbutton.iml.ActionProcessButton;
import com.brivimex.atelier.ui.base.BaseActivity;
import com.brivimex.workshop.R;

import javax.inject.Inject;

public class OfflineActivity extends BaseActivity implements OfflineView {

    public static int REQUEST_CODE = 1113;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, OfflineActivity.class);
    }

    @Inject OfflinePresenter offlinePresenter;

    @BindView(R.id.btnRetry) ActionProcessButton btnRetry;

    @Override
    protected int getLayoutResource() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: injection must come before attachView, and ButterKnife.bind must run
        // before setupUi so that btnRetry is non-null when its mode is set.
        activityComponent().inject(this);
        setContentView(R.layout.activity_offline);
        ButterKnife.bind(this);
        setupUi();
        offlinePresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (offlinePresenter != null) {
            offlinePresenter.detachView();
        }
    }

    @Override
    public void onBackPressed() {
        // Unable to back
    }

    private void setupUi() {
        // In ENDLESS mode any progress from 1 to 99 shows a looping animation, 0 returns the
        // button to its normal state and -1 shows its error state, which the three view methods
        // below rely on.
        btnRetry.setMode(ActionProcessButton.Mode.ENDLESS);
    }

    @OnClick(R.id.btnRetry)
    public void retryClicked(View view) {
        offlinePresenter.retryConnection();
    }

    @Override
    public void showProgress() {
        btnRetry.setProgress(1);
    }

    @Override
    public void hideProgress() {
        btnRetry.setProgress(0);
    }

    @Override
    public void showError() {
        btnRetry.setProgress(-1);
    }

    @Override
    public void close() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
