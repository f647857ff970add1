/*
 * DiffUtil callback for repair tasks. Items match by numeric id, and content counts as unchanged
 * only when type, status, time and active state all agree.
 */
package com.brivimex.atelier.utils;

import androidx.recyclerview.widget.DiffUtil;

import com.brivimex.atelier.data.model.RepairTask;

import java.util.List;

public class RepairTasksDiffCallback extends DiffUtil.Callback {

    private List<RepairTask> oldRepairTasks;
    private List<RepairTask> newRepairTasks;

    public RepairTasksDiffCallback(List<RepairTask> oldRepairTasks, List<RepairTask> newRepairTasks) {
        this.oldRepairTasks = oldRepairTasks;
        this.newRepairTasks = newRepairTasks;
    }

    @Override
    public int getOldListSize() {
        return oldRepairTasks.size();
    }

    @Override
    public int getNewListSize() {
        return newRepairTasks.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Unboxes both ids, so every task in both lists needs a non-null id.
        return oldRepairTasks.get(oldItemPosition).getId().intValue() == newRepairTasks.get(newItemPosition).getId().intValue();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        final RepairTask oldTask = oldRepairTasks.get(oldItemPosition);
        final RepairTask newTask = newRepairTasks.get(newItemPosition);

        // A null type or status on either side marks the row changed, even when both are null.
        // Time and the active flag are compared with ==. Example: the same type and status with
        // time 30 on both sides but the active flag flipped counts as changed.
        return oldTask.getType() != null && newTask.getType() != null && oldTask.getType().equals(newTask.getType()) &&
                oldTask.getStatus() != null && newTask.getStatus() != null && oldTask.getStatus().equals(newTask.getStatus()) &&
                oldTask.getTime() == newTask.getTime() &&
                oldTask.isCurrentlyActive() == newTask.isCurrentlyActive();
    }

}
