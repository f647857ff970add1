/*
 * DiffUtil callback over planned tasks, each of which pairs a planning with a file. Identity comes
 * from the planning id. Content counts as equal only when the file details (order and block
 * numbers, vehicle colour, plate and model name) and the planning details (repair task type, start
 * and end) all match.
 */
package com.brivimex.atelier.utils;

import androidx.recyclerview.widget.DiffUtil;

import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.data.model.Planning;
import com.brivimex.atelier.data.model.PlanningItem;

import java.util.List;

public class PlannedTasksDiffCallback extends DiffUtil.Callback {

    private List<PlanningItem> oldPlannedTasks;
    private List<PlanningItem> newPlannedTasks;

    public PlannedTasksDiffCallback(List<PlanningItem> oldPlannedTasks, List<PlanningItem> newPlannedTasks) {
        this.oldPlannedTasks = oldPlannedTasks;
        this.newPlannedTasks = newPlannedTasks;
    }

    @Override
    public int getOldListSize() {
        return oldPlannedTasks.size();
    }

    @Override
    public int getNewListSize() {
        return newPlannedTasks.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Compares unboxed int planning ids, so each item needs a non-null planning with a
        // non-null id.
        return oldPlannedTasks.get(oldItemPosition).getPlanning().getId().intValue() == newPlannedTasks.get(newItemPosition).getPlanning().getId().intValue();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        final Planning oldTask = oldPlannedTasks.get(oldItemPosition).getPlanning();
        final Planning newTask = newPlannedTasks.get(newItemPosition).getPlanning();

        final File oldFile = oldPlannedTasks.get(oldItemPosition).getFile();
        final File newFile = newPlannedTasks.get(newItemPosition).getFile();

        boolean same;
        try {
            // Both vehicles must be non-null. The bracketed model clause holds when both models
            // exist with equal names or when both are null, because && binds tighter than ||. A
            // null order number, block number, colour or plate throws and is handled below.
            final boolean sameFile = oldFile.getOrderNr().equals(newFile.getOrderNr()) &&
                    oldFile.getBlockNr().equals(newFile.getBlockNr())
                    && oldFile.getVehicle() != null && newFile.getVehicle() != null
                    && oldFile.getVehicle().getColor().equals(newFile.getVehicle().getColor())
                    && oldFile.getVehicle().getLicensePlate().equals(newFile.getVehicle().getLicensePlate())
                    && (oldFile.getVehicle().getModel() != null && newFile.getVehicle().getModel() != null
                    && oldFile.getVehicle().getModel().getName().equals(newFile.getVehicle().getModel().getName())
                    || oldFile.getVehicle().getModel() == null && newFile.getVehicle().getModel() == null);

            // Each of the three bracketed clauses holds when both values are present and equal, or
            // when both are null. Example: two plannings with no repair task, equal starts and
            // both ends null count as the same.
            final boolean samePlanning = (oldTask.getRepairTask() != null && newTask.getRepairTask() != null
                    && oldTask.getRepairTask().getType() != null && newTask.getRepairTask().getType() != null
                    && oldTask.getRepairTask().getType().equals(newTask.getRepairTask().getType())
                    || oldTask.getRepairTask() == null && newTask.getRepairTask() == null)
                    && (oldTask.getStart() != null && newTask.getStart() != null
                    && oldTask.getStart().equals(newTask.getStart())
                    || oldTask.getStart() == null && newTask.getStart() == null)
                    && (oldTask.getEnd() != null && newTask.getEnd() != null
                    && oldTask.getEnd().equals(newTask.getEnd())
                    || oldTask.getEnd() == null && newTask.getEnd() == null);

            same = sameFile && samePlanning;
        } catch (NullPointerException e) {
            // Any null reached during the comparison, such as a missing file or planning, marks
            // the rows as changed instead of aborting the diff.
            same = false;
        }

        return same;
    }

}
