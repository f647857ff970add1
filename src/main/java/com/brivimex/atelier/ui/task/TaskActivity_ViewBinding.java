/*
 * Wires TaskActivity's view fields to the views inside a root view and sends three button clicks
 * to activity methods, then undoes all of it in unbind. The constructor looks up each id in
 * source, casts it to the field's type and stores it on target. For the three clickable views it
 * also keeps its own reference, so that unbind can detach their listeners after the activity's
 * fields are gone. unbind works once: it clears target, nulls every view field, then removes and
 * drops the listeners, and a second call throws.
 */
package com.brivimex.atelier.ui.task;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivimex.atelier.ui.custom.AutofitRecyclerView;
import com.brivimex.workshop.R;

public class TaskActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the bindings as already cleared.
   */
  private TaskActivity target;

  /**
   * Kept here as well as on target because unbind nulls target.btnNewActivity before it removes
   * this view's listener.
   */
  private View btnNewActivityView;

  private View btnShowTasksView;

  private View ibCloseView;

  public TaskActivity_ViewBinding(final TaskActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is not in the layout or the view is
    // not of the requested class, and the quoted text names the field in that message.
    target.cvContent = Utils.findRequiredViewAsType(source, R.id.cvContent, "field 'cvContent'", CardView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llDesc = Utils.findRequiredViewAsType(source, R.id.llDesc, "field 'llDesc'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvJobStatus = Utils.findRequiredViewAsType(source, R.id.tvJobStatus, "field 'tvJobStatus'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    // Stored as a plain View with no cast, so any view type under this id is accepted.
    target.llTaskChargeId = Utils.findRequiredView(source, R.id.llTaskChargeId, "field 'llTaskChargeId'");
    target.tvChargeId = Utils.findRequiredViewAsType(source, R.id.tvChargeId, "field 'tvChargeId'", TextView.class);
    target.llTaskChargeType = Utils.findRequiredView(source, R.id.llTaskChargeType, "field 'llTaskChargeType'");
    target.tvChargeType = Utils.findRequiredViewAsType(source, R.id.tvChargeType, "field 'tvChargeType'", TextView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.ivTime, "field 'ivTime'", ImageView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.ivComment, "field 'ivComment'", ImageView.class);
    target.tvPlaceholder = Utils.findRequiredViewAsType(source, R.id.tvPlaceholder, "field 'tvPlaceholder'", TextView.class);
    target.rvActivities = Utils.findRequiredViewAsType(source, R.id.rvActivities, "field 'rvActivities'", RecyclerView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pbProgress, "field 'pbProgress'", ProgressBar.class);
    // The view is looked up once and then used for the field, the listener and the kept reference.
    // The description names both the field and the method, so a missing view is reported against
    // both.
    view = Utils.findRequiredView(source, R.id.btnNewActivity, "field 'btnNewActivity' and method 'newActivity'");
    target.btnNewActivity = Utils.castView(view, R.id.btnNewActivity, "field 'btnNewActivity'", Button.class);
    btnNewActivityView = view;
    // ButterKnife's debouncing listener ignores a click that follows another too closely, so a
    // double tap does not call newActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShowTasks, "field 'btnShowTasks' and method 'showAllTasks'");
    target.btnShowTasks = Utils.castView(view, R.id.btnShowTasks, "field 'btnShowTasks'", Button.class);
    btnShowTasksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllTasks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibClose, "field 'ibClose' and method 'closeView'");
    target.ibClose = Utils.castView(view, R.id.ibClose, "field 'ibClose'", ImageButton.class);
    ibCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeView(p0);
      }
    });
    target.pbNewActivity = Utils.findRequiredViewAsType(source, R.id.pbNewActivity, "field 'pbNewActivity'", ProgressBar.class);
    target.tvPersonnel = Utils.findRequiredViewAsType(source, R.id.tvPersonnel, "field 'tvPersonnel'", TextView.class);
    target.ivPersonnel = Utils.findRequiredViewAsType(source, R.id.ivPersonnel, "field 'ivPersonnel'", ImageView.class);
    target.tvActive = Utils.findRequiredViewAsType(source, R.id.tvActive, "field 'tvActive'", TextView.class);
    target.llTitleWrapper = Utils.findRequiredViewAsType(source, R.id.llTitleWrapper, "field 'llTitleWrapper'", LinearLayout.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.ivProgress, "field 'ivProgress'", ImageView.class);
    target.llTaskComment = Utils.findRequiredViewAsType(source, R.id.llTaskComment, "field 'llTaskComment'", LinearLayout.class);
    target.llTaskPersonnel = Utils.findRequiredViewAsType(source, R.id.llTaskPersonnel, "field 'llTaskPersonnel'", LinearLayout.class);
    // Cast to the custom AutofitRecyclerView, so the layout must declare that class for this id or
    // the lookup fails.
    target.rvPlannedStatus = Utils.findRequiredViewAsType(source, R.id.rvPlannedStatus, "field 'rvPlannedStatus'", AutofitRecyclerView.class);
    target.containerVehicleIn = Utils.findRequiredView(source, R.id.containerVehicleIn, "field 'containerVehicleIn'");
  }

  @Override
  public void unbind() {
    TaskActivity target = this.target;
    // Guard against a second unbind; without it the listener calls below would hit the
    // already-nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so any later call stops at the guard above.
    this.target = null;

    target.cvContent = null;
    target.tvTitle = null;
    target.llDesc = null;
    target.tvTime = null;
    target.tvStatus = null;
    target.tvJobStatus = null;
    target.tvComment = null;
    target.llTaskChargeId = null;
    target.tvChargeId = null;
    target.llTaskChargeType = null;
    target.tvChargeType = null;
    target.ivTime = null;
    target.ivStatus = null;
    target.ivComment = null;
    target.tvPlaceholder = null;
    target.rvActivities = null;
    target.pbProgress = null;
    target.btnNewActivity = null;
    target.btnShowTasks = null;
    target.ibClose = null;
    target.pbNewActivity = null;
    target.tvPersonnel = null;
    target.ivPersonnel = null;
    target.tvActive = null;
    target.llTitleWrapper = null;
    target.ivProgress = null;
    target.llTaskComment = null;
    target.llTaskPersonnel = null;
    target.rvPlannedStatus = null;
    target.containerVehicleIn = null;

    // Removing the listeners stops these views from calling back into an activity whose fields are
    // now null.
    btnNewActivityView.setOnClickListener(null);
    btnNewActivityView = null;
    btnShowTasksView.setOnClickListener(null);
    btnShowTasksView = null;
    ibCloseView.setOnClickListener(null);
    ibCloseView = null;
  }
}
