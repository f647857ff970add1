/*
 * Multiple-user login panel with an environment label, an account list, an add-user button, a
 * finish button and a hint. The asAdmin flag given at construction decides whether the list, the
 * add button and the hint are visible, but the adapter is created either way. Account additions,
 * removals and the listener go to AccountsAdapter; add and finish clicks go to the
 * MultipleUsersListener. Detaching unbinds the views, drops the listener and unbinds the adapter.
 */
package com.brivimex.atelier.ui.login;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivimex.atelier.data.model.Account;
import com.brivimex.workshop.R;

import java.util.List;

public class LoginMultipleUsersView extends LinearLayout {
    @BindView(R.id.btnAddUser)
    View btnAddUser;
    @BindView(R.id.tvEnvironment)
    TextView tvEnvironment;
    @BindView(R.id.rvAccounts)
    RecyclerView rvAccounts;
    @BindView(R.id.descriptionManageUsers)
    TextView descriptionManageUsers;
    private boolean asAdmin;
    private Unbinder unbinder;
    private MultipleUsersListener multipleUsersListener;
    private AccountsAdapter accountsAdapter;

    public LoginMultipleUsersView(Context context, boolean asAdmin) {
        super(context);

        // Must be set before init, because handleAdmin reads it.
        this.asAdmin = asAdmin;
        if (!isInEditMode()) {
            init();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (multipleUsersListener != null) {
            multipleUsersListener = null;
        }
        // Lets the adapter release its own references along with the view's.
        if (accountsAdapter != null) {
            accountsAdapter.unbind();
        }
    }

    private void init() {
        inflate(getContext(), R.layout.login_multiple_users_view, this);
        unbinder = ButterKnife.bind(this);

        handleAdmin();
    }

    private void handleAdmin() {
        // GONE removes these views from layout entirely, so non-admins see only the label and the
        // finish button.
        rvAccounts.setVisibility(asAdmin ? View.VISIBLE : View.GONE);
        btnAddUser.setVisibility(asAdmin ? View.VISIBLE : View.GONE);
        descriptionManageUsers.setVisibility(asAdmin ? View.VISIBLE : View.GONE);

        // Created whether or not the list is visible, so showAccounts, removeAccount and
        // addMultipleUsersListener always have an adapter once init has run.
        accountsAdapter = new AccountsAdapter();
        rvAccounts.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list does not take part in nested scrolling.
        rvAccounts.setNestedScrollingEnabled(false);
        rvAccounts.setAdapter(accountsAdapter);
    }

    public void addMultipleUsersListener(MultipleUsersListener multipleUsersListener) {
        this.multipleUsersListener = multipleUsersListener;
        // The adapter gets the same listener, so deletePressed can be reported from the list.
        accountsAdapter.addMultipleUsersListener(multipleUsersListener);
    }

    public void setEnvironment(String environment) {
        tvEnvironment.setText(environment);
    }

    public void showAccounts(List<Account> accounts) {
        accountsAdapter.addAccounts(accounts);
    }

    public void removeAccount(Account account) {
        accountsAdapter.removeAccount(account);
    }

    @OnClick(R.id.btnAddUser)
    public void addUserPressed(View view) {
        multipleUsersListener.addUserPressed();
    }

    @OnClick(R.id.btnFinish)
    public void finishPressed(View view) {
        multipleUsersListener.finishPressed();
    }

    /**
     * Callbacks from the two buttons and from the account list; only one is held at a time.
     */
    interface MultipleUsersListener {
        void addUserPressed();

        void finishPressed();

        void deletePressed(Account account);
    }
}
