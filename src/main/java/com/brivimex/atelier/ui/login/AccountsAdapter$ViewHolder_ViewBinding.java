/*
 * Wires one AccountsAdapter row. It binds the required account text view and sends debounced
 * clicks on ibDelete to the holder's deletePressed, and unbind() undoes both.
 */
package com.brivimex.atelier.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.workshop.R;

public class AccountsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AccountsAdapter.ViewHolder target;

  private View view7f0a01c8;

  public AccountsAdapter$ViewHolder_ViewBinding(final AccountsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibDelete, "method 'deletePressed'");
    view7f0a01c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deletePressed(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountsAdapter.ViewHolder target = this.target;
    // target is cleared on the first call, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccount = null;

    // Removing the listener drops the anonymous class's reference to the holder.
    view7f0a01c8.setOnClickListener(null);
    view7f0a01c8 = null;
  }
}
