/*
 * Detail screen for one repair task. onCreate reads the task id, job status, planned personnel and
 * the all-tasks button flag from the launch intent, sets up the activity list and planned-task
 * adapters, and hands the values to the presenter. The presenter then fills the header, charges,
 * personnel and activities through the TaskView callbacks below, and onResume asks it to reload.
 * The new-activity button starts a chain: an invoice check may raise a confirm dialog, the auto
 * check-in dialog leads on to the mileage check, and a successful return from the multiple stop
 * screen triggers a check-in. Several callbacks wrap their work in runOnUiThread, so they can be
 * called from a background thread.
 */
package com.brivimex.atelier.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Explode;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.data.model.RepairActivity;
import com.brivimex.atelier.data.model.RepairTask;
import com.brivimex.atelier.ui.base.BaseActivity;
import com.brivimex.atelier.ui.comments.CommentsAdapter;
import com.brivimex.atelier.ui.custom.AutofitRecyclerView;
import com.brivimex.atelier.ui.file.FileActivity;
import com.brivimex.atelier.ui.image.ImageViewerActivity;
import com.brivimex.atelier.ui.multplestop.MultipleStopActivity;
import com.brivimex.atelier.ui.picture.PicturesAdapter;
import com.brivimex.workshop.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TaskActivity extends BaseActivity implements TaskView, PicturesAdapter.ImageClickListener {

    /**
     * Extra keys written by getStartIntent and read back in onCreate; both sides must use the same
     * names.
     */
    private static final String EXTRA_TASK_ID = "task_id";
    private static final String EXTRA_JOB_STATUS = "job_status";
    private static final String EXTRA_SHOW_ALL_TASKS_BUTTON = "show_all_tasks_button";
    private static final String EXTRA_PLANNED_PERSONNEL = "planned_personnel";
    /**
     * Request code for the multiple stop screen, matched in onActivityResult.
     */
    private static final int MULTIPLE_STOP_REQUEST = 1114;

    @Inject TaskPresenter taskPresenter;

    @BindView(R.id.container_header_wrapper) LinearLayout llTitleWrapper;
    @BindView(R.id.tv_time) TextView tvTime;
    @BindView(R.id.tv_status) TextView tvStatus;
    @BindView(R.id.tv_type) TextView tvTitle;
    @BindView(R.id.iv_time) ImageView ivTime;
    @BindView(R.id.btn_close) ImageButton ibClose;
    @BindView(R.id.cv_content) CardView cvContent;
    @BindView(R.id.ll_callout) LinearLayout llDesc;
    @BindView(R.id.tv_communication) TextView tvComment;
    @BindView(R.id.rv_activities) RecyclerView rvActivities;
    @BindView(R.id.btnNewActivity) Button btnNewActivity;
    @BindView(R.id.pbNewActivity) ProgressBar pbNewActivity;
    @BindView(R.id.btn_all_tasks) Button btnShowTasks;
    @BindView(R.id.rv_planned_status) AutofitRecyclerView rvPlannedStatus;
    @BindView(R.id.container_charge_id) View llTaskChargeId;
    @BindView(R.id.tv_charge_id) TextView tvChargeId;
    @BindView(R.id.container_charge_type) View llTaskChargeType;
    @BindView(R.id.tv_charge_type) TextView tvChargeType;
    @BindView(R.id.container_personnel) LinearLayout llTaskPersonnel;
    @BindView(R.id.llTaskComment) LinearLayout llTaskComment;
    @BindView(R.id.tv_personnel) TextView tvPersonnel;
    @BindView(R.id.tv_placeholder) TextView tvPlaceholder;
    @BindView(R.id.pb_progress) ProgressBar pbProgress;
    @BindView(R.id.iv_status) ImageView ivStatus;
    @BindView(R.id.iv_preview_comment) ImageView ivComment;
    @BindView(R.id.iv_personnel) ImageView ivPersonnel;
    @BindView(R.id.tv_job_status) TextView tvJobStatus;
    @BindView(R.id.iv_progress) ImageView ivProgress;
    @BindView(R.id.tv_active) TextView tvActive;
    @BindView(R.id.container_in) View containerVehicleIn;

    /**
     * Given this activity in onCreate and released through unbind in onDestroy.
     */
    private CommentsAdapter commentsAdapter;
    private TaskAdapter taskAdapter;

    /**
     * Sets only the task id, so the all-tasks button keeps its layout visibility and the job
     * status reads as an empty string.
     */
    public static Intent getStartIntent(Context context, int taskId) {
        final Intent intent = new Intent(context, TaskActivity.class);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        return intent;
    }

    /**
     * Hides the all-tasks button by writing false for its flag.
     */
    public static Intent getStartIntent(Context context, int taskId, String jobStatus) {
        final Intent intent = new Intent(context, TaskActivity.class);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        intent.putExtra(EXTRA_JOB_STATUS, jobStatus);
        intent.putExtra(EXTRA_SHOW_ALL_TASKS_BUTTON, false);
        return intent;
    }

    public static Intent getStartIntent(Context context, int taskId, String jobStatus, boolean showAllTasksButton) {
        final Intent intent = new Intent(context, TaskActivity.class);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        intent.putExtra(EXTRA_JOB_STATUS, jobStatus);
        intent.putExtra(EXTRA_SHOW_ALL_TASKS_BUTTON, showAllTasksButton);
        return intent;
    }

    /**
     * Same as the job-status variant, but it also carries the planned personnel text, which
     * onCreate forwards to the presenter.
     */
    public static Intent getStartIntent(Context context, int taskId, String jobStatus, String plannedPersonnel) {
        final Intent intent = new Intent(context, TaskActivity.class);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        intent.putExtra(EXTRA_JOB_STATUS, jobStatus);
        intent.putExtra(EXTRA_SHOW_ALL_TASKS_BUTTON, false);
        intent.putExtra(EXTRA_PLANNED_PERSONNEL, plannedPersonnel);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection and view binding must finish before the presenter is attached and before any
        // bound field below is used.
        activityComponent().inject(this);
        ButterKnife.bind(this);
        taskPresenter.attachView(this);

        // Defaults used when an extra is missing: task id 0, an empty job status and no planned
        // personnel.
        int taskId = 0;
        String jobStatus = "";
        String plannedPersonnel = null;

        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            if (bundle.containsKey(EXTRA_TASK_ID)) {
                taskId = bundle.getInt(EXTRA_TASK_ID);
            }

            if (bundle.containsKey(EXTRA_JOB_STATUS)) {
                jobStatus = bundle.getString(EXTRA_JOB_STATUS);
            }

            if (bundle.containsKey(EXTRA_SHOW_ALL_TASKS_BUTTON)) {
                // The flag is applied only when its key exists; otherwise the layout's own
                // visibility stays.
                btnShowTasks.setVisibility(bundle.getBoolean(EXTRA_SHOW_ALL_TASKS_BUTTON, false)
                        ? View.VISIBLE : View.GONE);
            }

            if (bundle.containsKey(EXTRA_PLANNED_PERSONNEL)) {
                plannedPersonnel = bundle.getString(EXTRA_PLANNED_PERSONNEL);
            }
        }

        // These window transition classes exist from API 21 onward.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // END is resolved against the layout direction, so the return slide goes to the right
            // in left-to-right layouts and to the left in right-to-left ones.
            getWindow().setReturnTransition(new Slide(
                    GravityCompat.getAbsoluteGravity(Gravity.END, getResources().getConfiguration().getLayoutDirection())));
            getWindow().setEnterTransition(new Explode());
        }

        commentsAdapter = new CommentsAdapter();
        taskAdapter = new TaskAdapter();

        rvActivities.setLayoutManager(new LinearLayoutManager(this));
        // Gives the comments adapter this activity before the adapter is set on the list.
        commentsAdapter.bind(this);
        rvActivities.setAdapter(commentsAdapter);
        rvPlannedStatus.setAdapter(taskAdapter);
        // The adapters are created first because the presenter's callbacks write into them.
        taskPresenter.processData(taskId, jobStatus, plannedPersonnel);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads through the presenter each time the screen returns; on first start this runs
        // right after the processData call in onCreate.
        taskPresenter.processData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (taskPresenter != null) {
            taskPresenter.detachView();
        }

        // avoid memory leaks
        if (commentsAdapter != null) {
            commentsAdapter.unbind();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the multiple stop screen triggers the check-in; any other
        // result changes nothing here.
        if (requestCode == MULTIPLE_STOP_REQUEST && resultCode == RESULT_OK) {
            taskPresenter.checkInAtr();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_task;
    }

    @Override
    public void showType(String type) {
        tvTitle.setText(type);
    }

    @Override
    public void showTime(String timeString) {
        tvTime.setText(timeString);
    }

    @Override
    public void showStatus(String status) {
        // Looks up a label named after the status with spaces turned into underscores, so "in
        // progress" gives task_status_in_progress. getIdentifier returns 0 when no such string
        // exists, and then the raw status is shown; a null status throws in replaceAll.
        final int resId = getResources().getIdentifier("task_status_" + status.replaceAll(" ", "_"), "string", getPackageName());

        if (resId == 0) {
            tvStatus.setText(status);
        } else {
            tvStatus.setText(getString(resId));
        }
    }

    @Override
    public void showJobStatus(final String jobStatus) {
        // The job status is formatted into the repair_status string resource.
        tvJobStatus.setText(getString(R.string.repair_status, jobStatus));
    }

    @Override
    public void showComment(String text) {
        tvComment.setText(text);
    }

    @Override
    public void showChargeId(String chargeId) {
        // Posted to the UI thread so it can be called from elsewhere. A null or empty id hides the
        // whole charge id row; a value such as "A12" shows the labelled text and the row.
        runOnUiThread(
                () -> {
                    if (TextUtils.isEmpty(chargeId)) {
                        llTaskChargeId.setVisibility(View.GONE);
                    } else {
                        tvChargeId.setText(getString(R.string.charge_id_with_label, chargeId));
                        llTaskChargeId.setVisibility(View.VISIBLE);
                    }
                }
        );
    }

    @Override
    public void showChargeType(String chargeType) {

        runOnUiThread(
                () -> {
                    // Visibility depends only on the preference, not on whether chargeType has a
                    // value.
                    if (preferenceHelper.showChargeType()) {
                        tvChargeType.setText(getString(R.string.label_charge_type_with_value, chargeType));
                        llTaskChargeType.setVisibility(View.VISIBLE);
                    } else {
                        llTaskChargeType.setVisibility(View.GONE);
                    }
                }
        );
    }

    @Override
    public void showStatusColor(int color) {
    }

    @Override
    public void showPersonnel(String personnel) {
        tvPersonnel.setText(personnel);
    }

    @Override
    public void hidePersonnel() {
        llTaskPersonnel.setVisibility(View.GONE);
    }

    @Override
    public void disableNewActivityButton() {
        btnNewActivity.setEnabled(false);
    }

    @Override
    public void enableNewActivityButton() {
        btnNewActivity.setEnabled(true);
    }

    @Override
    public void showActivities(List<RepairActivity> repairActivities, ArrayList<Document> documents) {
        // The adapter receives the activities and documents together before the list is made
        // visible below.
        commentsAdapter.addRepairActivities(repairActivities, documents);

        // required to measure to compute igHeight
        llDesc.measure(0, 0);
        // Swaps the progress bar and placeholder for the list.
        showActivities();
    }

    @Override
    public void showNoActivitiesPlaceholder() {
        // Hides both the list and the progress bar, leaving only the placeholder text.
        runOnUiThread(() -> {
            pbProgress.setVisibility(View.GONE);
            rvActivities.setVisibility(View.GONE);
            tvPlaceholder.setVisibility(View.VISIBLE);
        });
    }

    public void showActivities() {
        // Also called directly from showActivities above; runOnUiThread makes it usable from any
        // thread.
        runOnUiThread(() -> {
            rvActivities.setVisibility(View.VISIBLE);
            pbProgress.setVisibility(View.GONE);
            tvPlaceholder.setVisibility(View.GONE);
        });
    }

    @Override
    public void showDocumentsView(Integer taskId, int position, int size) {
        startActivityCheck(ImageViewerActivity.getStartIntentActivity(this, taskId, position, size, false));
    }

    @Override
    public void dataLoaded() {
        // Starts the enter transition if it was postponed; without this call a postponed
        // transition never runs.
        supportStartPostponedEnterTransition();
    }

    @Override
    public void showRefreshing() {
        runOnUiThread(() -> {
            // INVISIBLE rather than GONE keeps the button's space, so swapping in the progress bar
            // does not shift the layout.
            btnNewActivity.setVisibility(View.INVISIBLE);
            pbNewActivity.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void hideRefreshing() {
        runOnUiThread(() -> {
            btnNewActivity.setVisibility(View.VISIBLE);
            pbNewActivity.setVisibility(View.INVISIBLE);
        });
    }

    @Override
    public void hideTime() {
        runOnUiThread(() -> {
            // Hides the time icon and the time text together, so no lone icon remains.
            ivTime.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
        });
    }

    @Override
    public void showTasks(List<RepairTask> tasks) {
        taskAdapter.showTasks(tasks);
    }

    @Override
    public void showMultipleStopView() {
        // Started for a result under MULTIPLE_STOP_REQUEST so that onActivityResult can react to
        // it.
        startActivityCheck(MultipleStopActivity.getStartIntent(this), MULTIPLE_STOP_REQUEST);
    }

    @Override
    public void onClickImage(List<com.brivimex.atelier.data.model.Document> documents, int position) {
        taskPresenter.openDocuments(documents, position);
    }

    @Override
    public void close() {
        // Goes through the normal back handling, the same path as the close button.
        onBackPressed();
    }

    @Override
    public void showCurrentlyActiveLabel() {
    }

    @OnClick(R.id.btn_close)
    public void closeView(View view) {
        onBackPressed();
    }

    @OnClick(R.id.btnNewActivity)
    public void newActivity(View view) {
        // Starts the new-activity chain with the invoice check, which may lead to
        // showInvoicesDetectedDialog.
        taskPresenter.checkInvoices();
    }

    @OnClick(R.id.btn_all_tasks)
    public void showAllTasks(View v) {

        final Integer fileId = taskPresenter.getFileId();
        final Integer personnelId = taskPresenter.getCurrentPersonnelId();
        // If either id is missing there is no file screen to open, so the tap does nothing.
        if (fileId == null || personnelId == null) {
            return;
        }

        startActivityCheck(FileActivity.getStartIntent(this, fileId, personnelId));
    }

    @Override
    public void showAutoCheckInDialog() {
        // The dialog needs a live view, so nothing is shown once the presenter is detached.
        if (!taskPresenter.isViewAttached()) {
            return;
        }

        new MaterialDialog.Builder(this)
                .content(R.string.dialog_message_auto_check_in)
                .positiveText(R.string.yes)
                .onPositive((dialog, which) -> {

                    dialog.dismiss();
                    // Checked again because the answer can arrive after the view was detached.
                    if (!taskPresenter.isViewAttached()) return;
                    // Yes records the check-in and then runs the same mileage check that No runs
                    // on its own.
                    taskPresenter.setInAtr();
                    taskPresenter.ensureMileageBeforeStartingRepairActivity();
                })
                .negativeText(R.string.no)
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                    if (!taskPresenter.isViewAttached()) return;
                    taskPresenter.ensureMileageBeforeStartingRepairActivity();
                })
                .build()
                .show();
    }

    @Override
    public void showInvoicesDetectedDialog() {
        new MaterialDialog.Builder(this)
                .content(R.string.dialog_message_invoice_detected)
                .positiveText(R.string.yes)
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    // Yes goes on to create the new repair activity; No only closes the dialog, so
                    // nothing is started.
                    taskPresenter.checkNewRepairActivity();
                })
                .negativeText(R.string.no)
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    @Override
    public void updateVehicleIn(boolean vehicleIn) {

        final View v = containerVehicleIn;
        // Returns when the binding left the container null.
        if (v == null) {
            return;
        }

        // The mapping is inverted: the container shows while the vehicle is not in and hides once
        // it is.
        v.setVisibility(vehicleIn ? View.GONE : View.VISIBLE);
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the view's context.
        return this;
    }
}
