/*
 * Connects a RepairTasksViewHolder to its item layout. The constructor finds every required view
 * by id, casts each to its field's type and assigns it, and hooks clicks on the card to the
 * holder's newRepairTask. unbind nulls every field and detaches that listener, and it throws if
 * the bindings were already cleared.
 */
package com.brivimex.atelier.ui.file.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.workshop.R;

public class RepairTaskAdapter$RepairTasksViewHolder_ViewBinding implements Unbinder {
  private RepairTaskAdapter.RepairTasksViewHolder target;

  private View view7f0a00ff;

  @UiThread
  public RepairTaskAdapter$RepairTasksViewHolder_ViewBinding(
      final RepairTaskAdapter.RepairTasksViewHolder target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the cvRepairTask field and the click binding. The description string
    // is what Butter Knife reports when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.cvRepairTask, "field 'cvRepairTask' and method 'newRepairTask'");
    // castView throws with the field name if the found view is not a CardView, so a wrong layout
    // fails here rather than at first use.
    target.cvRepairTask = Utils.castView(view, R.id.cvRepairTask, "field 'cvRepairTask'", CardView.class);
    view7f0a00ff = view;
    // Debounced, so a quick repeat tap reaches newRepairTask only once until the main thread
    // re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.newRepairTask(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvRemainingTime = Utils.findRequiredViewAsType(source, R.id.tvRemainingTime, "field 'tvRemainingTime'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.ivTime, "field 'ivTime'", ImageView.class);
    target.ivRemainingTime = Utils.findRequiredViewAsType(source, R.id.ivRemainingTime, "field 'ivRemainingTime'", ImageView.class);
    // vColor stays a plain View, so no cast is needed; it only receives a background color.
    target.vColor = Utils.findRequiredView(source, R.id.vColor, "field 'vColor'");
    target.llTitleWrapper = Utils.findRequiredViewAsType(source, R.id.llTitleWrapper, "field 'llTitleWrapper'", LinearLayout.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.ivProgress, "field 'ivProgress'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairTaskAdapter.RepairTasksViewHolder target = this.target;
    // Clearing target before the fields turns a second unbind into an IllegalStateException rather
    // than a null dereference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvRepairTask = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.tvRemainingTime = null;
    target.ivStatus = null;
    target.ivTime = null;
    target.ivRemainingTime = null;
    target.vColor = null;
    target.llTitleWrapper = null;
    target.ivProgress = null;

    // Detaching the listener releases the anonymous class's hold on the holder.
    view7f0a00ff.setOnClickListener(null);
    view7f0a00ff = null;
  }
}
