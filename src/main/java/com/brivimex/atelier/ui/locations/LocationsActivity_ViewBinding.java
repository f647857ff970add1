/*
 * Connects LocationsActivity to its layout. It finds the list and progress views and attaches
 * click listeners that forward to reloadClicked, cancelCloseClicked and saveClicked; btnCancel and
 * ibClose both go to cancelCloseClicked. Each clickable view is kept in a field so unbind can
 * detach its listener and drop each reference, and unbind may run only once.
 */
package com.brivimex.atelier.ui.locations;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.workshop.R;

public class LocationsActivity_ViewBinding implements Unbinder {
  private LocationsActivity target;

  /**
   * These four view fields hold the clickable views only so unbind can reach them again. The
   * constructor sets each one.
   */
  private View view7f0a01d0;

  private View view7f0a008e;

  private View view7f0a01c5;

  private View view7f0a00a2;

  public LocationsActivity_ViewBinding(final LocationsActivity target, View source) {
    this.target = target;

    View view;
    target.rvLocations = Utils.findRequiredViewAsType(source, R.id.rvLocations, "field 'rvLocations'", RecyclerView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pbProgress, "field 'pbProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ibReload, "method 'reloadClicked'");
    view7f0a01d0 = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap triggers a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'cancelCloseClicked'");
    view7f0a008e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelCloseClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibClose, "method 'cancelCloseClicked'");
    view7f0a01c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelCloseClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'saveClicked'");
    view7f0a00a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LocationsActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLocations = null;
    target.pbProgress = null;

    // Removing the listeners stops the views from holding the anonymous listener classes, and
    // through them the activity.
    view7f0a01d0.setOnClickListener(null);
    view7f0a01d0 = null;
    view7f0a008e.setOnClickListener(null);
    view7f0a008e = null;
    view7f0a01c5.setOnClickListener(null);
    view7f0a01c5 = null;
    view7f0a00a2.setOnClickListener(null);
    view7f0a00a2 = null;
  }
}
