/*
 * Looks up the activity's list, refresh layout, empty placeholder, filter panel and filter list in
 * a given view tree and assigns them to its fields, then nulls them all on unbind; the held target
 * reference also acts as the guard that lets unbind run only once.
 */
package com.brivimex.atelier.ui.activefiles;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivimex.atelier.ui.custom.AutofitRecyclerView;
import com.brivimex.workshop.R;

public class ActiveFilesActivity_ViewBinding implements Unbinder {
  private ActiveFilesActivity target;

  public ActiveFilesActivity_ViewBinding(ActiveFilesActivity target, View source) {
    this.target = target;

    // Required lookups throw when the id is absent, and the typed ones also throw when the view's
    // class doesn't match; viewFilters is kept as a plain View.
    target.rvActiveFiles = Utils.findRequiredViewAsType(source, R.id.rvActiveFiles, "field 'rvActiveFiles'", AutofitRecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srlRefresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.tvNoFilesPlaceholder = Utils.findRequiredViewAsType(source, R.id.tvNoFilesPlaceholder, "field 'tvNoFilesPlaceholder'", TextView.class);
    target.viewFilters = Utils.findRequiredView(source, R.id.viewFilters, "field 'viewFilters'");
    target.filterList = Utils.findRequiredViewAsType(source, R.id.listFilters, "field 'filterList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActiveFilesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail the null check above.
    this.target = null;

    target.rvActiveFiles = null;
    target.srlRefresh = null;
    target.tvNoFilesPlaceholder = null;
    target.viewFilters = null;
    target.filterList = null;
  }
}
