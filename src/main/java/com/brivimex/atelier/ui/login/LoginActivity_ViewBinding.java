/*
 * Wires a LoginActivity to its layout under source. It stores the wrapper frame in the activity,
 * sends debounced clicks on the back button to goBack and sends long presses on the logo to
 * switchEnvironment. unbind undoes this and may be called only once.
 */
package com.brivimex.atelier.ui.login;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.workshop.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131296320;

  private View view2131296454;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup, so a layout without this id or with a view of another type fails here
    // instead of leaving flWrapper null.
    target.flWrapper = Utils.findRequiredViewAsType(source, R.id.flWrapper, "field 'flWrapper'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'goBack'");
    view2131296320 = view;
    // The debouncing listener drops repeated taps that come in quick succession, so goBack is not
    // called several times for one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLogo, "method 'switchEnvironment'");
    view2131296454 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The boolean from switchEnvironment decides whether the long press is consumed.
        return target.switchEnvironment(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target doubles as the bound flag: the first unbind sets it to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flWrapper = null;

    view2131296320.setOnClickListener(null);
    view2131296320 = null;
    view2131296454.setOnLongClickListener(null);
    view2131296454 = null;
  }
}
