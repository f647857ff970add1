/*
 * Shows repair tasks as RecyclerView rows, each with a title, status text and color, estimated
 * time, optional remaining time and an in-progress marker, and reports a tap as the task id. A
 * caller sets the listener with bind and pushes new lists through showRepairTasks, which diffs
 * them against the current list and swaps the contents on the main thread. Completed times can be
 * supplied through setCompletedTimes, which redraws every row. onBindViewHolder reads the display
 * flags from PreferencesUtil on each bind and uses the context saved when a holder was made.
 */
package com.brivimex.atelier.ui.file.details;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivimex.atelier.data.model.RepairTask;
import com.brivimex.atelier.utils.ObjectUtils;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RepairTasksDiffCallback;
import com.brivimex.workshop.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RepairTaskAdapter extends RecyclerView.Adapter<RepairTaskAdapter.RepairTasksViewHolder> {

    /**
     * Set in onCreateViewHolder and read by onBindViewHolder for strings, colors and resources.
     * RecyclerView creates a holder before binding it, so this is set by the time any row is
     * bound.
     */
    private WeakReference<Context> context;
    private List<RepairTask> repairTasks;
    private RepairTaskClickListener repairTaskClickListener;
    private PreferencesUtil preferencesUtil;
    /**
     * Completed time per repair task id, in milliseconds. It starts empty, so hasRemainingTime is
     * false until setCompletedTimes is called.
     */
    private SparseArray<Long> completedTimesMap = new SparseArray<>();

    public RepairTaskAdapter(PreferencesUtil preferencesUtil) {
        this.preferencesUtil = preferencesUtil;
        repairTasks = new ArrayList<>();
    }

    public void bind(RepairTaskClickListener repairTaskClickListener) {
        this.repairTaskClickListener = repairTaskClickListener;
    }

    public void unbind() {
        repairTaskClickListener = null;
    }

    @Override
    public RepairTasksViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_repair_task, parent, false);
        context = new WeakReference<>(view.getContext());
        return new RepairTasksViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RepairTasksViewHolder holder, int position) {
        RepairTask repairTask = repairTasks.get(position);

        holder.tvTitle.setText(repairTask.getType());

        // The loaded value is parsed with Boolean.parseBoolean, so anything other than "true" in
        // any letter case, null included, reads as false.
        boolean showAtrTime = Boolean.parseBoolean(preferencesUtil.load("SHOW_ATR_TIME", "true"));
        boolean remainingTime = Boolean.parseBoolean(preferencesUtil.load("SHOW_ATR_TIME", "false"));

        if (!showAtrTime) {
            holder.tvTime.setVisibility(View.GONE);
            holder.ivTime.setVisibility(View.GONE);

        } else {
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.ivTime.setVisibility(View.VISIBLE);

            holder.tvTitle.setText(repairTask.getType());

            // An atrTime of 0 means none is set, and the plain time is used instead; both are in
            // minutes. For example, 135 gives 2 h 15 min, and 90.5 gives 1 h 30 min because both
            // parts are cast down to int.
            float time = repairTask.getAtrTime() == 0 ? repairTask.getTime() : repairTask.getAtrTime();
            int hours = (int) (time / 60);
            int minutes = (int) (time % 60);

            holder.tvTime.setText(context.get().getString(R.string.format_hours_and_minutes, hours, minutes));
        }

        // This needs both the flag and a completed-time entry for this task id. Otherwise the
        // remaining-time views are hidden, which also resets a recycled row that showed them
        // before.
        if (remainingTime && hasRemainingTime(repairTask.getId())) {

            float time = repairTask.getAtrTime() == 0 ? repairTask.getTime() : repairTask.getAtrTime();
            holder.tvRemainingTime.setVisibility(View.VISIBLE);
            holder.ivRemainingTime.setVisibility(View.VISIBLE);

            // completed times are stored in milliseconds, the task time in minutes
            long remainingMinutes = ((long) time - (completedTimesMap.get(repairTask.getId()) / 60000L));
            // For example, a time of 90 minus 1,800,000 ms (30 min) leaves 60, which shows as 1 h
            // 0 min. For -75, hours is 1 and minutes 15, and a minus sign is put in front.
            long hours = Math.abs(remainingMinutes) / 60L;
            // The absolute value keeps a minus sign out of the hours and minutes parts when the
            // remainder is negative; the sign is added to the whole text instead.
            long minutes = Math.abs(remainingMinutes) % 60L;
            String remainingText = context.get().getString(R.string.format_hours_and_minutes, hours, minutes);
            holder.tvRemainingTime.setText(remainingMinutes < 0 ? "-" + remainingText : remainingText);

        } else {
            holder.tvRemainingTime.setVisibility(View.GONE);
            holder.ivRemainingTime.setVisibility(View.GONE);
        }

        // Visibility is set in both branches because holders are recycled and would otherwise keep
        // the previous row's marker.
        if (repairTask.isCurrentlyActive()) {
            holder.ivProgress.setVisibility(View.VISIBLE);
        } else {
            holder.ivProgress.setVisibility(View.GONE);
        }

        holder.tvStatus.setText(repairTask.getStatus());

        Resources res = context.get().getResources();
        // The status becomes a resource name; for example, "in progress" becomes
        // "task_status_in_progress". getIdentifier returns 0 when no such string exists, and then
        // the raw status text is shown.
        int resourceId = res.getIdentifier(
                "task_status_" + repairTask.getStatus().replaceAll(" ", "_"), "string", context.get().getPackageName()
        );

        if (resourceId == 0) {
            holder.tvStatus.setText(repairTask.getStatus());
        } else {
            holder.tvStatus.setText(res.getString(resourceId));
        }

        // Matching uses the raw status values. A status outside these four sets no color here, so
        // the view keeps whatever background it already had.
        if (repairTask.getStatus().equals("created")) {
            holder.vColor.setBackgroundColor(ObjectUtils.RED);
        } else if (repairTask.getStatus().equals("in progress")) {
            holder.vColor.setBackgroundColor(ObjectUtils.ORANGE);
        } else if (repairTask.getStatus().equals("completed")) {
            holder.vColor.setBackgroundColor(ObjectUtils.GREEN);
        } else if (repairTask.getStatus().equals("planned")) {
            holder.vColor.setBackgroundColor(ContextCompat.getColor(context.get(), R.color.colorPrimary));
        }
    }

    @Override
    public int getItemCount() {
        return repairTasks.size();
    }

    /**
     * The new list is diffed against the current one, then the current list is cleared and
     * refilled and the changes are dispatched on the main thread. If dispatching throws
     * IllegalStateException, the adapter falls back to a full refresh, and diffCallback is not
     * called in that case.
     */
    public void showRepairTasks(List<RepairTask> repairTasks, DiffCallback diffCallback) {
        Observable.just(repairTasks)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(repairTasks1 -> Observable.just(DiffUtil.calculateDiff(
                        new RepairTasksDiffCallback(this.repairTasks, repairTasks1))))
                .subscribe(diffResult -> {
                    RepairTaskAdapter.this.repairTasks.clear();
                    RepairTaskAdapter.this.repairTasks.addAll(repairTasks);
                    try {
                        diffResult.dispatchUpdatesTo(RepairTaskAdapter.this);
                        diffCallback.diffCalculated();
                    } catch (IllegalStateException ignore) {
                        notifyDataSetChanged();
                    }
                });
    }

    /**
     * Replaces the map rather than merging into it, and rebinds every row because any row's
     * remaining time may change. A null map is allowed, and hasRemainingTime then reports false
     * for every task.
     */
    public void setCompletedTimes(SparseArray<Long> completedTimesMap) {
        this.completedTimesMap = completedTimesMap;
        notifyDataSetChanged();
    }

    public boolean hasRemainingTime(int repairTaskId) {
        // Passing null as the default tells a missing key apart from a stored value.
        return completedTimesMap != null && completedTimesMap.get(repairTaskId, null) != null;
    }

    public interface DiffCallback {
        void diffCalculated();
    }

    class RepairTasksViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cvRepairTask)
        CardView cvRepairTask;

        @BindView(R.id.tvTitle)
        TextView tvTitle;

        @BindView(R.id.tvStatus)
        TextView tvStatus;

        @BindView(R.id.tvTime)
        TextView tvTime;

        @BindView(R.id.tvRemainingTime)
        TextView tvRemainingTime;

        @BindView(R.id.ivProgress)
        ImageView ivProgress;

        @BindView(R.id.ivStatus)
        ImageView ivStatus;

        @BindView(R.id.ivTime)
        ImageView ivTime;

        @BindView(R.id.ivRemainingTime)
        ImageView ivRemainingTime;

        @BindView(R.id.vColor)
        View vColor;

        @BindView(R.id.llTitleWrapper)
        LinearLayout llTitleWrapper;

        public RepairTasksViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.cvRepairTask)
        public void newRepairTask(View view) {
            // A negative position is NO_POSITION, which occurs while the row is being removed or
            // updates are pending; indexing the list with it would throw.
            if (getAdapterPosition() < 0) {
                return;
            }
            repairTaskClickListener.onClickRepairTask(repairTasks.get(getAdapterPosition()).getId());
        }

    }

    public interface RepairTaskClickListener {
        void onClickRepairTask(int repairTaskId);
    }
}
