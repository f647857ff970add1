/*
 * Login form panel with username and password fields, an environment label, a login button with
 * endless progress mode and an optional hint about managing users. Construction inflates the
 * layout, fetches PreferencesUtil from the application component and binds the views. The hint
 * shows only when the stored "modus" is "modus_multiple" and Realm holds no Account. Button
 * clicks, the IME Done action and text edits in either field go to the single LoginListener.
 * Detaching unbinds the views and drops the listener; after that the getters return empty strings
 * and the setters do nothing.
 */
package com.brivimex.atelier.ui.login;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.dd.processbutton.iml.ActionProcessButton;
import com.brivimex.atelier.MyApplication;
import com.brivimex.atelier.data.model.Account;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.workshop.R;

import io.realm.Realm;

public class LoginCredentialsView extends LinearLayout {
    private Unbinder unbinder;
    private LoginListener loginListener;
    @BindView(R.id.descriptionManageUsers)
    TextView descriptionManageUsers;
    @BindView(R.id.tvEnvironment)
    TextView tvEnvironment;
    @BindView(R.id.etUserName)
    EditText etUsername;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.btnLogin)
    ActionProcessButton btnLogin;
    PreferencesUtil preferencesUtil;

    public LoginCredentialsView(Context context) {
        super(context);

        // Editor previews skip init, so unbinder and preferencesUtil stay null there.
        if (!isInEditMode()) {
            init();
        }
    }

    private void init() {
        inflate(getContext(), R.layout.login_credentials, this);
        preferencesUtil = MyApplication.get(getContext()).getComponent().preferencesUtil();
        // Binding must follow inflation, because bind looks up the children that inflate has just
        // added.
        unbinder = ButterKnife.bind(this);

        btnLogin.setMode(ActionProcessButton.Mode.ENDLESS);

        initDescription();
    }

    private void initDescription() {
        // A missing preference defaults to "", which does not equal "modus_multiple", so the hint
        // is hidden.
        String modus = preferencesUtil.load("modus", "");
        if (!modus.equals("modus_multiple")) {
            descriptionManageUsers.setVisibility(View.GONE);
            return;
        }
        // The Realm instance is opened only for this count and closed before the result is used; a
        // count of 0 means no accounts exist yet, which shows the hint.
        Realm realm = Realm.getDefaultInstance();
        boolean noAccountsExist = realm.where(Account.class).count() == 0;
        realm.close();
        descriptionManageUsers.setVisibility(noAccountsExist ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // unbinder is null when init was skipped in edit mode.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (loginListener != null) {
            loginListener = null;
        }
    }

    public void addLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void setEnvironment(String environment) {
        // The null checks here and in the other accessors cover calls after detach, when unbind
        // has set the bound fields to null.
        if (tvEnvironment != null) {
            tvEnvironment.setText(environment);
        }
    }

    public void showUserNameError(String error) {
        if (etUsername != null) {
            etUsername.setError(error);
        }
    }

    public void showPasswordError(String error) {
        if (etPassword != null) {
            etPassword.setError(error);
        }
    }

    /**
     * Returns "" when the field is unbound, so callers never receive null.
     */
    public String getUserName() {
        if (etUsername == null) {
            return "";
        }
        return etUsername.getText().toString();
    }

    public String getPassword() {
        if (etPassword == null) {
            return "";
        }
        return etPassword.getText().toString();
    }

    public void showProgress(int progress) {
        if (btnLogin != null) {
            btnLogin.setProgress(progress);
        }
    }

    public void setUserName(String userName) {
        if (etUsername != null) {
            etUsername.setText(userName);
        }
    }

    public void setPassword(String password) {
        if (etPassword != null) {
            etPassword.setText(password);
        }
    }

    @OnClick(R.id.btnLogin)
    public void logIn(View view) {
        if (loginListener != null) {
            loginListener.logInPressed();
        }
    }

    /**
     * Shared by both fields. Only the Done action submits, through the same path as a button
     * click, and returns true to consume it. Any other action returns false, so default handling
     * goes on.
     */
    @OnEditorAction({R.id.etUserName, R.id.etPassword})
    public boolean submitPressed(int id) {
        if (id == EditorInfo.IME_ACTION_DONE) {
            logIn(btnLogin);
            return true;
        }
        return false;
    }

    /**
     * Called on every change in either field with that field's Editable, for example once per
     * typed character.
     */
    @OnTextChanged({R.id.etUserName, R.id.etPassword})
    public void onLoginDataChanged(Editable editable) {
        if (loginListener != null) {
            loginListener.onLoginDataChanged(editable);
        }
    }

    /**
     * Callbacks used by the hosting screen; addLoginListener holds at most one at a time.
     */
    interface LoginListener {
        void logInPressed();

        void onLoginDataChanged(Editable editable);
    }
}
