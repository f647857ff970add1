/*
 * Binds LoginMultipleUsersView's label, account list, add-user button and hint. It attaches
 * debounced click listeners that send the add-user and finish buttons to addUserPressed and
 * finishPressed. Only the two clickable views are kept in fields for unbind, which sets the four
 * target fields to null, removes both listeners and throws on a second call.
 */
package com.brivimex.atelier.ui.login;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.workshop.R;

public class LoginMultipleUsersView_ViewBinding implements Unbinder {
  private LoginMultipleUsersView target;

  private View view2131296339;

  private View view2131296354;

  public LoginMultipleUsersView_ViewBinding(final LoginMultipleUsersView target, View source) {
    this.target = target;

    View view;
    target.tvEnvironment = Utils.findRequiredViewAsType(source, R.id.tvEnvironment, "field 'tvEnvironment'", TextView.class);
    target.rvAccounts = Utils.findRequiredViewAsType(source, R.id.rvAccounts, "field 'rvAccounts'", RecyclerView.class);
    // One lookup covers both uses of the add-user button: as a field whose visibility handleAdmin
    // sets, and as a click source.
    view = Utils.findRequiredView(source, R.id.btnAddUser, "field 'btnAddUser' and method 'addUserPressed'");
    target.btnAddUser = view;
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addUserPressed(p0);
      }
    });
    target.descriptionManageUsers = Utils.findRequiredViewAsType(source, R.id.descriptionManageUsers, "field 'descriptionManageUsers'", TextView.class);
    // btnFinish has no field in the target; this binding holds its only reference.
    view = Utils.findRequiredView(source, R.id.btnFinish, "method 'finishPressed'");
    view2131296354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishPressed(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginMultipleUsersView target = this.target;
    // Clearing target first marks the binding as released, so repeating unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEnvironment = null;
    target.rvAccounts = null;
    target.btnAddUser = null;
    target.descriptionManageUsers = null;

    // Removing both listeners stops clicks from reaching a target whose bound fields are now null.
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
  }
}
