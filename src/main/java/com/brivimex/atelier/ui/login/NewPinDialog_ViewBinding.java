/*
 * Binds the tvPIN TextView of a NewPinDialog from its inflated view and clears that field again on
 * unbind.
 */
package com.brivimex.atelier.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivimex.workshop.R;

public class NewPinDialog_ViewBinding implements Unbinder {
  private NewPinDialog target;

  public NewPinDialog_ViewBinding(NewPinDialog target, View source) {
    this.target = target;

    target.tvPIN = Utils.findRequiredViewAsType(source, R.id.tvPIN, "field 'tvPIN'", TextView.class);
  }

  @Override
  public void unbind() {
    NewPinDialog target = this.target;
    // A second unbind throws, since the first clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPIN = null;
  }
}
