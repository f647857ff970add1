/*
 * Connects the three view fields of a LocationViewHolder to views in the row layout and later
 * clears them. The constructor does the required lookups, and unbind may run only once.
 */
package com.brivimex.atelier.ui.locations;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivimex.workshop.R;

public class LocationViewHolder_ViewBinding implements Unbinder {
  private LocationViewHolder target;

  public LocationViewHolder_ViewBinding(LocationViewHolder target, View source) {
    this.target = target;

    target.cbLocationSelected = Utils.findRequiredViewAsType(source, R.id.cbLocationSelected, "field 'cbLocationSelected'", CheckBox.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.tvDisabledReason = Utils.findRequiredViewAsType(source, R.id.tvDisabledReason, "field 'tvDisabledReason'", TextView.class);
  }

  @Override
  public void unbind() {
    LocationViewHolder target = this.target;
    // Clearing target first makes a second unbind throw at once instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbLocationSelected = null;
    target.tvLocation = null;
    target.tvDisabledReason = null;
  }
}
