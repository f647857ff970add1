/*
 * Binds ConfigureEnvironmentView's two process buttons by id and casts each to
 * ActionProcessButton. Debounced clicks on btnConfigure go to configureClicked, and those on
 * btnEnterUrl go to enterUrlClicked. Both views are required, so a layout that lacks either id
 * fails during binding. unbind() nulls both fields and removes both listeners, and it may run only
 * once.
 */
package com.brivimex.atelier.ui.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd.processbutton.iml.ActionProcessButton;
import com.brivimex.workshop.R;

public class ConfigureEnvironmentView_ViewBinding implements Unbinder {
  private ConfigureEnvironmentView target;

  private View view7f0a0090;

  private View view7f0a0092;

  public ConfigureEnvironmentView_ViewBinding(final ConfigureEnvironmentView target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnConfigure, "field 'btnConfigure' and method 'configureClicked'");
    // The same view object becomes the field and the click source kept in view7f0a0090, so unbind
    // can remove its listener later.
    target.btnConfigure = Utils.castView(view, R.id.btnConfigure, "field 'btnConfigure'", ActionProcessButton.class);
    view7f0a0090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.configureClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEnterUrl, "field 'btnEnterUrl' and method 'enterUrlClicked'");
    target.btnEnterUrl = Utils.castView(view, R.id.btnEnterUrl, "field 'btnEnterUrl'", ActionProcessButton.class);
    view7f0a0092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterUrlClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfigureEnvironmentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfigure = null;
    target.btnEnterUrl = null;

    // Clearing the listeners drops the anonymous classes' references to the target view.
    view7f0a0090.setOnClickListener(null);
    view7f0a0090 = null;
    view7f0a0092.setOnClickListener(null);
    view7f0a0092 = null;
  }
}
