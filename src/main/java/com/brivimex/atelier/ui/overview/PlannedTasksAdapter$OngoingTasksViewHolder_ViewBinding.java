/*
 * Connects an OngoingTasksViewHolder to its item layout. The constructor looks up each required
 * child view by id and stores it in the holder's fields. It also puts a debounced click listener
 * on the card, and that listener forwards to clickPlannedTask. unbind undoes this by nulling the
 * holder's fields and detaching the listener. A second unbind throws, because the first call
 * clears the target.
 */
package com.brivimex.atelier.ui.overview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.workshop.R;

public class PlannedTasksAdapter$OngoingTasksViewHolder_ViewBinding implements Unbinder {
  private PlannedTasksAdapter.OngoingTasksViewHolder target;

  /**
   * Kept so unbind can remove the listener from the same card view it was attached to.
   */
  private View cvPlannedTaskView;

  public PlannedTasksAdapter$OngoingTasksViewHolder_ViewBinding(
      final PlannedTasksAdapter.OngoingTasksViewHolder target, View source) {
    this.target = target;

    View view;
    target.containerTitle = Utils.findRequiredView(source, R.id.containerTitle, "field 'containerTitle'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llPlanLabel = Utils.findRequiredViewAsType(source, R.id.llPlanLabel, "field 'llPlanLabel'", LinearLayout.class);
    target.iconClientIsWaiting = Utils.findRequiredView(source, R.id.iconClientIsWaiting, "field 'iconClientIsWaiting'");
    // The lookup label names the click method rather than a field, because this view is only
    // needed to attach the listener.
    view = Utils.findRequiredView(source, R.id.cvPlannedTask, "method 'clickPlannedTask'");
    cvPlannedTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickPlannedTask(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PlannedTasksAdapter.OngoingTasksViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind fails at the guard above instead
    // of nulling fields twice.
    this.target = null;

    target.containerTitle = null;
    target.tvTitle = null;
    target.llPlanLabel = null;
    target.iconClientIsWaiting = null;

    cvPlannedTaskView.setOnClickListener(null);
    cvPlannedTaskView = null;
  }
}
