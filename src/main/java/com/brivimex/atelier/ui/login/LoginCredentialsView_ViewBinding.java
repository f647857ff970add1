/*
 * Connects a LoginCredentialsView to its children. It assigns the environment label, both text
 * fields, the login button and the hint to the view's fields. It routes editor actions to
 * submitPressed, text changes to onLoginDataChanged and debounced clicks to logIn. Every view that
 * gets a listener, and each TextWatcher, is kept in a field so unbind can detach exactly those
 * listeners. unbind clears the target's fields, then removes the listeners, and throws if called
 * twice.
 */
package com.brivimex.atelier.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd.processbutton.iml.ActionProcessButton;
import com.brivimex.workshop.R;

public class LoginCredentialsView_ViewBinding implements Unbinder {
  private LoginCredentialsView target;

  private View view2131296335;

  private TextWatcher view2131296335TextWatcher;

  private View view2131296284;

  private TextWatcher view2131296284TextWatcher;

  private View view2131296328;

  public LoginCredentialsView_ViewBinding(final LoginCredentialsView target, View source) {
    this.target = target;

    View view;
    target.tvEnvironment = Utils.findRequiredViewAsType(source, R.id.tvEnvironment, "field 'tvEnvironment'", TextView.class);
    // One lookup serves the field and both methods; castView then requires the view to be an
    // EditText.
    view = Utils.findRequiredView(source, R.id.etUserName, "field 'etUsername', method 'submitPressed', and method 'onLoginDataChanged'");
    target.etUsername = Utils.castView(view, R.id.etUserName, "field 'etUsername'", EditText.class);
    view2131296335 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id p1 is passed on, since submitPressed compares it with
        // IME_ACTION_DONE; the TextView and KeyEvent are dropped.
        return target.submitPressed(p1);
      }
    });
    // The watcher is held in a field because removeTextChangedListener needs the same instance;
    // otherwise unbind could not detach it.
    view2131296335TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // castParam converts the CharSequence into the Editable type that onLoginDataChanged
        // declares.
        target.onLoginDataChanged(Utils.<Editable>castParam(p0, "onTextChanged", 0, "onLoginDataChanged", 0, Editable.class));
      }

      // Left empty; only onTextChanged is forwarded.
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296335TextWatcher);
    view = Utils.findRequiredView(source, R.id.etPassword, "field 'etPassword', method 'submitPressed', and method 'onLoginDataChanged'");
    target.etPassword = Utils.castView(view, R.id.etPassword, "field 'etPassword'", EditText.class);
    // Same wiring as the username field, with its own watcher instance, so each field can be
    // detached on its own.
    view2131296284 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.submitPressed(p1);
      }
    });
    view2131296284TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onLoginDataChanged(Utils.<Editable>castParam(p0, "onTextChanged", 0, "onLoginDataChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296284TextWatcher);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'logIn'");
    // The button is both a field, for progress updates, and a click source that passes itself to
    // logIn.
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", ActionProcessButton.class);
    view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logIn(p0);
      }
    });
    // The hint gets no listener; only its visibility is set by the target.
    target.descriptionManageUsers = Utils.findRequiredViewAsType(source, R.id.descriptionManageUsers, "field 'descriptionManageUsers'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginCredentialsView target = this.target;
    // A null target means a previous unbind already ran, so repeating it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEnvironment = null;
    target.etUsername = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.descriptionManageUsers = null;

    ((TextView) view2131296335).setOnEditorActionListener(null);
    ((TextView) view2131296335).removeTextChangedListener(view2131296335TextWatcher);
    // The watcher is dropped only after removeTextChangedListener has used it, so the field is not
    // left attached to the view.
    view2131296335TextWatcher = null;
    view2131296335 = null;
    ((TextView) view2131296284).setOnEditorActionListener(null);
    ((TextView) view2131296284).removeTextChangedListener(view2131296284TextWatcher);
    view2131296284TextWatcher = null;
    view2131296284 = null;
    // Removing the click listener stops the button from calling logIn on a target whose fields are
    // now null.
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
  }
}
