/*
 * Panel that offers single and multiple user modes and shows the environment. After inflation and
 * binding, a click on either option sends "modus_single" or "modus_multiple" to the
 * LoginModusListener set through addLoginModusListener. Detaching unbinds the views and drops that
 * listener.
 */
package com.brivimex.atelier.ui.login;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivimex.workshop.R;

public class LoginModusView extends LinearLayout {
    @BindView(R.id.tvEnvironment)
    TextView tvEnvironment;
    private LoginModusListener loginModusListener;
    private Unbinder unbinder;

    public LoginModusView(Context context) {
        super(context);

        // Editor previews skip inflation and binding, so unbinder stays null.
        if (!isInEditMode()) {
            init();
        }
    }

    private void init() {
        inflate(getContext(), R.layout.login_modus_view, this);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Guards the edit-mode case, where init never set unbinder.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (loginModusListener != null) {
            loginModusListener = null;
        }
    }

    public void addLoginModusListener(LoginModusListener loginModusListener) {
        this.loginModusListener = loginModusListener;
    }

    public void setEnvironment(String environment) {
        tvEnvironment.setText(environment);
    }

    @OnClick(R.id.llSingle)
    public void singleClicked(View view) {
        // Same literal that LoginCredentialsView.initDescription compares with its stored "modus"
        // value.
        loginModusListener.onModusSelected("modus_single");
    }

    @OnClick(R.id.llMultiple)
    public void multipleClicked(View view) {
        loginModusListener.onModusSelected("modus_multiple");
    }

    interface LoginModusListener {
        void onModusSelected(String modus);
    }
}
