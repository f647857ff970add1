/*
 * Shows RepairTask items in a RecyclerView, each row inflated from item_tasks with a formatted
 * name, a status label and a status colour strip. showTasks swaps in a new list and redraws every
 * row. onCreateViewHolder stores the inflating context in a weak reference, and onBindViewHolder
 * reads it for string resources. That works because RecyclerView always creates a holder before it
 * binds one.
 */
package com.brivimex.atelier.ui.task;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivimex.atelier.data.model.RepairTask;
import com.brivimex.atelier.utils.ObjectUtils;
import com.brivimex.workshop.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.ViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 until showTasks is called.
     */
    private List<RepairTask> tasks = new ArrayList<>();
    /**
     * Held weakly, so it does not keep the Context alive, and reassigned each time a holder is
     * created.
     */
    private WeakReference<Context> context;

    @Override
    public TaskAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tasks, parent, false);
        context = new WeakReference<>(view.getContext());
        return new ViewHolder(view);
    }

    public void showTasks(List<RepairTask> tasks) {
        // The caller's list is stored as is, not copied, and every row is redrawn because no finer
        // change is reported.
        this.tasks = tasks;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(TaskAdapter.ViewHolder holder, int position) {
        RepairTask repairTask = tasks.get(position);

        // The resource string is a format pattern that takes the task's toString() as its
        // argument.
        holder.tvTaskName.setText(String.format(context.get().getResources().getString(R.string.planned_status_task_name),
                repairTask.toString()));
        holder.tvTaskStatus.setText(repairTask.getStatusName());

        // The status picks the strip colour: for example "in progress" matches the second branch
        // and sets ObjectUtils.ORANGE. Any other status leaves the colour the holder already had.
        if (repairTask.getStatus().equals("created")) {
            holder.vColor.setBackgroundColor(ObjectUtils.RED);
        } else if (repairTask.getStatus().equals("in progress")) {
            holder.vColor.setBackgroundColor(ObjectUtils.ORANGE);
        } else if (repairTask.getStatus().equals("completed")) {
            holder.vColor.setBackgroundColor(ObjectUtils.GREEN);
        }

    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTaskName)
        TextView tvTaskName;
        @BindView(R.id.vColor)
        View vColor;
        @BindView(R.id.tvTaskStatus)
        TextView tvTaskStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the three annotated fields below through
            // TaskAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
