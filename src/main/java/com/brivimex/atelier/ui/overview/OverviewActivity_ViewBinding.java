/*
 * Wires an OverviewActivity to its layout. The constructor looks up each required view by id
 * inside the given source view and stores it in an activity field. It then attaches debounced
 * click listeners to three more views, which call back into the activity. unbind reverses this: it
 * nulls every field it set and detaches the three listeners, so the view tree no longer holds the
 * activity. A binding can be unbound only once, and the activity's view fields are usable only
 * between construction and unbind.
 */
package com.brivimex.atelier.ui.overview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.workshop.R;

public class OverviewActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the binding as already released.
   */
  private OverviewActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity gets no field for this button.
   */
  private View btnMoreActiveFilesView;

  private View btnMorePlannedTasksView;

  private View iconSortFilesView;

  /**
   * Every lookup is required: a missing id or wrong view type makes Utils throw, with a
   * description such as "field 'root'" naming the member. A failed field lookup therefore stops
   * construction before any click listener is attached.
   */
  public OverviewActivity_ViewBinding(OverviewActivity target, View source) {
    this.target = target;

    View view;
    // The layout id pllWrapper backs the field named root, so ids and field names differ here and
    // must be changed separately.
    target.root = Utils.findRequiredViewAsType(source, R.id.pllWrapper, "field 'root'", ViewGroup.class);
    target.rvCurrentActivities = Utils.findRequiredViewAsType(source, R.id.rvCurrentActivities, "field 'rvCurrentActivities'", RecyclerView.class);
    target.llActiveTaskWrapper = Utils.findRequiredViewAsType(source, R.id.llActiveTaskWrapper, "field 'llActiveTaskWrapper'", LinearLayout.class);
    target.rvPlannedTasks = Utils.findRequiredViewAsType(source, R.id.rvPlannedTasks, "field 'rvPlannedTasks'", RecyclerView.class);
    target.llPlannedTasksWrapper = Utils.findRequiredViewAsType(source, R.id.llPlannedTasksWrapper, "field 'llPlannedTasksWrapper'", LinearLayout.class);
    target.plannedTasksDivider = Utils.findRequiredView(source, R.id.plannedTasksDivider, "field 'plannedTasksDivider'");
    target.rvActiveFiles = Utils.findRequiredViewAsType(source, R.id.rvActiveFiles, "field 'rvActiveFiles'", RecyclerView.class);
    target.llActiveFilesWrapper = Utils.findRequiredViewAsType(source, R.id.llActiveFilesWrapper, "field 'llActiveFilesWrapper'", LinearLayout.class);
    target.activeFilesDivider = Utils.findRequiredView(source, R.id.activeFilesDivider, "field 'activeFilesDivider'");
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srlRefresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.viewFilters = Utils.findRequiredView(source, R.id.viewFilters, "field 'viewFilters'");
    target.filterList = Utils.findRequiredViewAsType(source, R.id.listFilters, "field 'filterList'", RecyclerView.class);
    target.containerNetworkWarning = Utils.findRequiredView(source, R.id.containerNetworkWarning, "field 'containerNetworkWarning'");
    target.containerLastRefresh = Utils.findRequiredView(source, R.id.containerLastRefresh, "field 'containerLastRefresh'");
    target.valueLastRefresh = Utils.findRequiredViewAsType(source, R.id.valueLastRefresh, "field 'valueLastRefresh'", TextView.class);
    target.containerPermissionError = Utils.findRequiredView(source, R.id.containerPermissionError, "field 'containerPermissionError'");
    target.buttonFixPermissions = Utils.findRequiredViewAsType(source, R.id.buttonFixPermissions, "field 'buttonFixPermissions'", Button.class);
    view = Utils.findRequiredView(source, R.id.btnMoreActiveFiles, "method 'openActiveFiles'");
    btnMoreActiveFilesView = view;
    // DebouncingOnClickListener ignores a click that follows a handled one until the main thread
    // re-enables clicks, so a quick double tap calls openActiveFiles once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openActiveFiles(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMorePlannedTasks, "method 'openPlannedTasks'");
    btnMorePlannedTasksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openPlannedTasks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iconSortFiles, "method 'onFileSortClicked'");
    iconSortFilesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other two handlers, onFileSortClicked takes no argument, so the clicked view
        // is not passed on.
        target.onFileSortClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OverviewActivity target = this.target;
    // A second call throws instead of doing nothing, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.rvCurrentActivities = null;
    target.llActiveTaskWrapper = null;
    target.rvPlannedTasks = null;
    target.llPlannedTasksWrapper = null;
    target.plannedTasksDivider = null;
    target.rvActiveFiles = null;
    target.llActiveFilesWrapper = null;
    target.activeFilesDivider = null;
    target.srlRefresh = null;
    target.viewFilters = null;
    target.filterList = null;
    target.containerNetworkWarning = null;
    target.containerLastRefresh = null;
    target.valueLastRefresh = null;
    target.containerPermissionError = null;
    target.buttonFixPermissions = null;

    // Listeners are removed as well as references, since each anonymous listener holds the
    // activity through target.
    btnMoreActiveFilesView.setOnClickListener(null);
    btnMoreActiveFilesView = null;
    btnMorePlannedTasksView.setOnClickListener(null);
    btnMorePlannedTasksView = null;
    iconSortFilesView.setOnClickListener(null);
    iconSortFilesView = null;
  }
}
