/*
 * Shows a list of planning items as cards in a RecyclerView. showTasks computes a DiffUtil diff
 * against the current list on a computation thread. Back on the main thread it replaces the list,
 * dispatches the updates and calls the caller's DiffCallback. onBindViewHolder colours each card's
 * header by whether the item's file has its vehicle in. It hands label layout to
 * ChooseOrderLayout, using either the sorted label map or the default plan. bind must set a click
 * listener before any card is tapped. unbind drops that listener, the pending diff subscription
 * and the context reference.
 */
package com.brivimex.atelier.ui.overview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.google.common.base.Functions;
import com.google.common.collect.Ordering;
import com.brivimex.atelier.data.model.ColourCombo;
import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.data.model.Planning;
import com.brivimex.atelier.data.model.PlanningItem;
import com.brivimex.atelier.utils.NetworkUtil;
import com.brivimex.atelier.utils.PlannedTasksDiffCallback;
import com.brivimex.atelier.utils.PreferenceHelper;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.workshop.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlannedTasksAdapter extends RecyclerView.Adapter<PlannedTasksAdapter.OngoingTasksViewHolder> {

    /**
     * Set only through the two-argument bind, so it affects only view holders created after that
     * call.
     */
    private boolean matchParent;

    /**
     * Holds the context of the most recently inflated item view and is passed to ChooseOrderLayout
     * when binding. unbind clears it, after which get() yields null.
     */
    private WeakReference<Context> context;
    /**
     * The list being shown. showTasks refills this same list instance in place, and only on the
     * main thread.
     */
    private List<PlanningItem> plannedTasks = new ArrayList<>();
    private PlannedTaskClickListener plannedTaskClickListener;
    private Subscription subscription;
    /**
     * Overwritten on every onBindViewHolder call with the planning of the row being bound.
     */
    private Planning plannedTask;
    /**
     * Loaded in the constructor and reloaded at the start of each showTasks, so preference changes
     * take effect with the next list.
     */
    private ColourCombo[] dayColours;
    private PreferenceHelper preferenceHelper;
    /**
     * Maps label key to its numeric order. It stays null until setFileCardLabelMap is called, and
     * while null, rows use the default plan layout.
     */
    private Map<String, Integer> cardLabelMap;

    /**
     * Notified after a new list has been applied and its updates dispatched.
     */
    public interface DiffCallback {
        void diffCalculated();
    }

    class OngoingTasksViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.containerTitle)
        View containerTitle;

        @BindView(R.id.iconClientIsWaiting)
        View iconClientIsWaiting;

        @BindView(R.id.tvTitle)
        TextView tvTitle;

        @BindView(R.id.llPlanLabel)
        LinearLayout llPlanLabel;

        public OngoingTasksViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Clicks on a holder that is no longer at an adapter position are ignored. Without network
         * a snackbar is shown instead. Otherwise the tapped row's planning goes to the listener,
         * which must already be set through bind.
         */
        @OnClick(R.id.cvPlannedTask)
        public void clickPlannedTask(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;

            if (!NetworkUtil.INSTANCE.hasInternet(v.getContext())) {
                Snackbar.make(v, R.string.cant_perform_action_without_network, Snackbar.LENGTH_SHORT).show();
                return;
            }

            plannedTaskClickListener.onClickPlannedTask(plannedTasks.get(position).getPlanning());
        }

        public void bindFile(File file) {
            // A null file counts as not waiting, so the icon is hidden.
            boolean clientIsWaiting = file != null && file.isClientIsWaiting();

            iconClientIsWaiting.setVisibility(clientIsWaiting ? View.VISIBLE : View.GONE);
        }

    }

    public PlannedTasksAdapter(PreferencesUtil preferencesUtil) {
        preferenceHelper = new PreferenceHelper(preferencesUtil);
        // Colours are read once here so the first showTasks diff has a value before it reloads
        // them.
        dayColours = preferenceHelper.getDayColours();
    }

    @Override
    public OngoingTasksViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false; RecyclerView attaches the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_planned_task, parent, false);
        context = new WeakReference<>(v.getContext());

        // Widens the card and its two wrappers to the parent's width. Any of these ids absent from
        // the layout is skipped by setLayoutParamsWidth.
        if (matchParent) {
            setLayoutParamsWidth(v.findViewById(R.id.cvActiveFile));
            setLayoutParamsWidth(v.findViewById(R.id.llWrapper));
            setLayoutParamsWidth(v.findViewById(R.id.flWrapper));
        }

        return new OngoingTasksViewHolder(v);
    }

    public void bind(PlannedTaskClickListener plannedTaskClickListener) {
        this.plannedTaskClickListener = plannedTaskClickListener;
    }

    public void bind(PlannedTaskClickListener plannedTaskClickListener, boolean matchParent) {
        this.plannedTaskClickListener = plannedTaskClickListener;
        this.matchParent = matchParent;
    }

    /**
     * Drops entries whose value is empty and parses the rest as integers. For example {Plate:"2",
     * Colour:"", Owner:"1"} becomes {Plate:2, Owner:1}. A non-numeric value throws
     * NumberFormatException.
     */
    public void setFileCardLabelMap(Map<String, String> mapLabel) {
        this.cardLabelMap = StreamSupport.stream(mapLabel.entrySet())
                                         .filter(item -> !item.getValue().equals(""))
                                         .collect(Collectors.toMap(Map.Entry::getKey, entry -> Integer.parseInt(entry.getValue())));
    }

    /**
     * Orders keys by their integer value, ascending, so {Plate:2, Owner:1} gives [Owner, Plate].
     * "ChargeType" is then appended last when the preference is on. The method runs on every bind.
     */
    private List<String> sortPlanCardLabelMap(Map<String, Integer> map) {
        List<String> sortedList = Ordering.natural().onResultOf(Functions.forMap(map)).sortedCopy(map.keySet());
        if (preferenceHelper.showChargeType()) {
            sortedList.add("ChargeType");
        }

        return sortedList;
    }

    private void setLayoutParamsWidth(View view) {
        if (view == null) {
            return;
        }

        // Changes the width on the view's existing params object in place rather than setting a
        // new one.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Safe to call when no diff is pending or no view was ever created, because each step checks
     * for null first.
     */
    public void unbind() {
        plannedTaskClickListener = null;
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (context != null) {
            context.clear();
        }
    }

    private void setPlannedTask(Planning plannedTask) {
        this.plannedTask = plannedTask;
    }

    /**
     * Rows are recycled, so every branch resets the waiting icon, the title, the label views and
     * the header colours. A null planning yields a blank row with neutral colours. A planning
     * without a file gets a title and neutral colours but no labels.
     */
    @Override
    public void onBindViewHolder(OngoingTasksViewHolder holder, int position) {
        ChooseOrderLayout chooseOrderLayout = new ChooseOrderLayout();
        chooseOrderLayout.setDayColours(dayColours);
        // Stores the row's planning in the shared field, which the rest of this method reads.
        setPlannedTask(plannedTasks.get(position).getPlanning());
        if (plannedTask != null) {
            File activeFile = plannedTasks.get(position).getFile();
            holder.bindFile(activeFile);
            holder.tvTitle.setText(plannedTask.getRepairTask().getType());
            // Clears labels left over from the row's previous content before the plan layout adds
            // new ones.
            chooseOrderLayout.removeViewsForPlan(holder);

            if (activeFile == null) {
                holder.containerTitle.setBackgroundColor(getHeaderColor(false, holder.containerTitle));
                holder.tvTitle.setTextColor(getHeaderTextColor(false, holder.tvTitle));
                return;
            }

            holder.containerTitle.setBackgroundColor(getHeaderColor(activeFile.isVehicleIn(), holder.containerTitle));
            holder.tvTitle.setTextColor(getHeaderTextColor(activeFile.isVehicleIn(), holder.tvTitle));

            if (cardLabelMap != null) {
                chooseOrderLayout.chooseOrderPlan(holder, context.get(), sortPlanCardLabelMap(cardLabelMap), activeFile, plannedTask);
            } else {
                chooseOrderLayout.chooseDefaultPlan(holder, context.get(), activeFile, plannedTask);
            }
        } else {
            holder.bindFile(null);
            holder.tvTitle.setText(null);
            chooseOrderLayout.removeViewsForPlan(holder);
            holder.containerTitle.setBackgroundColor(getHeaderColor(false, holder.containerTitle));
            holder.tvTitle.setTextColor(getHeaderTextColor(false, holder.tvTitle));
        }
    }

    private int getHeaderColor(boolean checkedIn, View view) {
        // true selects colorPrimaryLight; false selects dividerColor.
        return view.getResources().getColor(checkedIn ? R.color.colorPrimaryLight : R.color.dividerColor);
    }

    private int getHeaderTextColor(boolean checkedIn, View view) {
        // Pairs with getHeaderColor: white text on the checked-in header, textColorSecondary
        // otherwise.
        return view.getResources().getColor(checkedIn ? R.color.white : R.color.textColorSecondary);
    }

    public void showTasks(List<PlanningItem> plannedTasks, DiffCallback diffCallback) {
        dayColours = preferenceHelper.getDayColours();
        // Cancels a diff still running for an earlier list, so only the newest list is applied.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // The diff is computed off the main thread against the list currently shown.
        subscription = Observable.just(plannedTasks).subscribeOn(Schedulers.computation())
                .flatMap(newPlannedTasks -> Observable.just(DiffUtil.calculateDiff(new PlannedTasksDiffCallback(this.plannedTasks, newPlannedTasks))))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(diffUtilResult -> {
                    // Ends the subscription once its single result arrives, so unbind and the next
                    // showTasks see it as finished.
                    subscription.unsubscribe();
                    // The list is replaced just before dispatchUpdatesTo, so the adapter's
                    // contents match what the diff describes.
                    this.plannedTasks.clear();
                    this.plannedTasks.addAll(plannedTasks);
                    diffUtilResult.dispatchUpdatesTo(this);
                    diffCallback.diffCalculated();
                });

        // Runs as soon as the work is scheduled. The list itself changes only later, in the
        // subscriber.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return plannedTasks.size();
    }

    public interface PlannedTaskClickListener {

        void onClickPlannedTask(Planning plannedTask);

    }

}
