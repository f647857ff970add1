/*
 * Binds LoginModusView's environment label and attaches debounced click listeners to the single
 * and multiple option rows, which call singleClicked and multipleClicked. The two rows are stored
 * only so unbind can remove their listeners. unbind clears the label field, detaches both
 * listeners and throws if called again.
 */
package com.brivimex.atelier.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.workshop.R;

public class LoginModusView_ViewBinding implements Unbinder {
  private LoginModusView target;

  private View view2131296396;

  private View view2131296398;

  public LoginModusView_ViewBinding(final LoginModusView target, View source) {
    this.target = target;

    View view;
    target.tvEnvironment = Utils.findRequiredViewAsType(source, R.id.tvEnvironment, "field 'tvEnvironment'", TextView.class);
    // The row is not a field of the target; this binding keeps the only reference, for unbind.
    view = Utils.findRequiredView(source, R.id.llSingle, "method 'singleClicked'");
    view2131296396 = view;
    // Debouncing keeps a quick double tap from sending the mode choice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.singleClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMultiple, "method 'multipleClicked'");
    view2131296398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.multipleClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginModusView target = this.target;
    // target is set to null on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEnvironment = null;

    view2131296396.setOnClickListener(null);
    view2131296396 = null;
    view2131296398.setOnClickListener(null);
    view2131296398 = null;
  }
}
