package com.brivimex.atelier.ui.overview;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.brivimex.atelier.data.api.repository.RepairActivityRetroRepository;
import com.brivimex.atelier.data.model.ActiveRepairActivity;
import com.brivimex.atelier.data.repository.RealmFileRepository;
import com.brivimex.atelier.utils.ActiveActivityDiffUtil;
import com.brivimex.atelier.utils.DateUtils;
import com.brivimex.atelier.utils.NegativeCountDownTimer;
import com.brivimex.atelier.utils.PreferenceHelper;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.workshop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the running repair activities of the overview. Each card counts its remaining time down
 * and keeps counting below zero once the planned time is used up.
 */
public class ActiveActivityAdapter extends RecyclerView.Adapter<ActiveActivityAdapter.ViewHolder> {

    // Set by ActiveActivityAdapter_MembersInjector after construction.
    RepairActivityRetroRepository repairActivityRetroRepository;
    RealmFileRepository fileRepository;

    private final List<ActiveRepairActivity> activities = new ArrayList<>();
    private final PreferenceHelper preferenceHelper;
    private ActiveActivityClickListener clickListener;
    private long shownAt;

    public ActiveActivityAdapter(PreferencesUtil preferencesUtil) {
        preferenceHelper = new PreferenceHelper(preferencesUtil);
    }

    public void bind(ActiveActivityClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Only the listener is cleared; clicks made afterwards do nothing.
     */
    public void unbind() {
        clickListener = null;
    }

    /**
     * Replaces the cards; rows are matched by activity id.
     */
    public void showActivities(List<ActiveRepairActivity> newActivities) {
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ActiveActivityDiffUtil(new ArrayList<>(activities), newActivities));
        activities.clear();
        activities.addAll(newActivities);
        shownAt = SystemClock.elapsedRealtime();
        result.dispatchUpdatesTo(this);
    }

    /**
     * The position is the presenter's index of the stopped activity; an index past the cards shown
     * removes nothing.
     */
    public void removeActivity(int position) {
        if (position < 0 || position >= activities.size()) {
            return;
        }
        activities.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_active_activity, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindActivity(activities.get(position));
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        holder.stopTimer();
    }

    @Override
    public int getItemCount() {
        return activities.size();
    }

    public interface ActiveActivityClickListener {

        void onClickActiveActivity(int fileId);

        void onClickStopActivity(int activityId);

        void onClickCompleteActivity(int activityId);

        void onClickActivityComment(int activityId);

        void onClickActivityPictures(int activityId, int fileId);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        final TextView tvTitle;
        final TextView tvOrderNr;
        final TextView tvVehicle;
        final TextView tvCharge;
        final ProgressBar pbProgress;
        final TextView tvRestingTime;
        private NegativeCountDownTimer timer;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvOrderNr = itemView.findViewById(R.id.tvOrderNr);
            tvVehicle = itemView.findViewById(R.id.tvVehicle);
            tvCharge = itemView.findViewById(R.id.tvCharge);
            pbProgress = itemView.findViewById(R.id.pbProgress);
            tvRestingTime = itemView.findViewById(R.id.tvRestingTime);

            itemView.findViewById(R.id.cvActiveActivity).setOnClickListener(v -> {
                ActiveRepairActivity activity = activityAt();
                if (activity != null) clickListener.onClickActiveActivity(activity.getFileId());
            });
            itemView.findViewById(R.id.btnStop).setOnClickListener(v -> {
                ActiveRepairActivity activity = activityAt();
                if (activity != null) clickListener.onClickStopActivity(activity.getActivityId());
            });
            itemView.findViewById(R.id.btnComplete).setOnClickListener(v -> {
                ActiveRepairActivity activity = activityAt();
                if (activity != null) clickListener.onClickCompleteActivity(activity.getActivityId());
            });
            itemView.findViewById(R.id.btnComment).setOnClickListener(v -> {
                ActiveRepairActivity activity = activityAt();
                if (activity != null) clickListener.onClickActivityComment(activity.getActivityId());
            });
            itemView.findViewById(R.id.btnPictures).setOnClickListener(v -> {
                ActiveRepairActivity activity = activityAt();
                if (activity != null) clickListener.onClickActivityPictures(activity.getActivityId(), activity.getFileId());
            });
        }

        /**
         * Null while the row is being removed or after unbind, so such a click is dropped.
         */
        private ActiveRepairActivity activityAt() {
            int position = getAdapterPosition();
            if (clickListener == null || position == RecyclerView.NO_POSITION) {
                return null;
            }
            return activities.get(position);
        }

        void bindActivity(ActiveRepairActivity activity) {
            tvTitle.setText(activity.getType());
            tvOrderNr.setText(itemView.getContext().getString(R.string.overview_activity_order,
                    activity.getOrderNr(), activity.getBlockNr()));
            tvVehicle.setText(itemView.getContext().getString(R.string.overview_activity_vehicle,
                    activity.getLicensePlate() == null ? "---" : activity.getLicensePlate(),
                    activity.getModel(), activity.getOwner()));
            // Charge id and type are shown only for the group that uses them.
            if (preferenceHelper.showChargeType()) {
                tvCharge.setText(itemView.getContext().getString(R.string.overview_activity_charge,
                        activity.getChargeId(), activity.getChargeTypeTranslation(itemView.getContext())));
                tvCharge.setVisibility(View.VISIBLE);
            } else {
                tvCharge.setVisibility(View.GONE);
            }
            pbProgress.setProgress((int) activity.getPercentage());

            // The resting time was taken when the presenter built the card; the time passed since
            // the cards were shown is taken off, and the timer counts on past zero into overtime.
            stopTimer();
            long restingTime = (long) activity.getRestingTime() - (SystemClock.elapsedRealtime() - shownAt);
            tvRestingTime.setText(DateUtils.longToTimeString(restingTime));
            timer = new NegativeCountDownTimer(restingTime, 1000, false) {
                @Override
                public void onFinished() {
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    tvRestingTime.setText(DateUtils.longToTimeString(millisUntilFinished));
                }
            }.start();
        }

        void stopTimer() {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }
}
