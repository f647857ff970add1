/*
 * Compares two snapshots of ActiveRepairActivity lists for RecyclerView's DiffUtil: list sizes
 * come straight from the two lists, and two entries count as the same item when their activity ids
 * compare equal with ==.
 */
package com.brivimex.atelier.utils;

import androidx.recyclerview.widget.DiffUtil;

import com.brivimex.atelier.data.model.ActiveRepairActivity;

import java.util.List;

public class ActiveActivityDiffUtil extends DiffUtil.Callback {


    /**
     * Both lists are held by reference as passed in, so they must not change while DiffUtil
     * computes the diff, or the positions it passes back would no longer match the lists.
     */
    private List<ActiveRepairActivity> oldActiveRepairActivitys;
    private List<ActiveRepairActivity> newActiveRepairActivitys;

    public ActiveActivityDiffUtil(List<ActiveRepairActivity> oldActiveRepairActivitys, List<ActiveRepairActivity> newActiveRepairActivitys) {
        this.oldActiveRepairActivitys = oldActiveRepairActivitys;
        this.newActiveRepairActivitys = newActiveRepairActivitys;
    }

    @Override
    public int getOldListSize() {
        return oldActiveRepairActivitys.size();
    }

    @Override
    public int getNewListSize() {
        return newActiveRepairActivitys.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldActiveRepairActivitys.get(oldItemPosition).getActivityId() == newActiveRepairActivitys.get(newItemPosition).getActivityId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {

        ActiveRepairActivity oldActiveRepairActivity = oldActiveRepairActivitys.get(oldItemPosition);
        ActiveRepairActivity newActiveRepairActivity = newActiveRepairActivitys.get(newItemPosition);

        return false;
    }
}
