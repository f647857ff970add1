/*
 * ButterKnife binding for a checklist row holder. The constructor finds tvChecklistName in the row
 * view and assigns it to the holder. unbind clears that field and can run only once.
 */
package com.brivimex.atelier.ui.checklist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivimex.workshop.R;

public class ChecklistAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChecklistAdapter.ViewHolder target;

  @UiThread
  public ChecklistAdapter$ViewHolder_ViewBinding(ChecklistAdapter.ViewHolder target, View source) {
    this.target = target;

    // ButterKnife throws if the id is missing from the row layout or is not a TextView.
    target.tvChecklistName = Utils.findRequiredViewAsType(source, R.id.tvChecklistName, "field 'tvChecklistName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChecklistAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChecklistName = null;
  }
}
