/*
 * Fills a FilterAdapter.ViewHolder's name label and value spinner from its item view, and clears
 * them again later. The constructor does the lookups, and after unbind both holder fields are
 * null.
 */
package com.brivimex.atelier.ui.filters;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivimex.workshop.R;

public class FilterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilterAdapter.ViewHolder target;

  public FilterAdapter$ViewHolder_ViewBinding(FilterAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, and the error names the
    // field.
    target.name = Utils.findRequiredViewAsType(source, R.id.filterName, "field 'name'", TextView.class);
    target.values = Utils.findRequiredViewAsType(source, R.id.filterValues, "field 'values'", Spinner.class);
  }

  @Override
  public void unbind() {
    FilterAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.values = null;
  }
}
