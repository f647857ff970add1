/*
 * DiffUtil callback for Communication lists. It matches items by the int value of their ids and
 * reports every matched pair as unchanged, so DiffUtil issues only inserts, removals and moves.
 */
package com.brivimex.atelier.utils;

import androidx.recyclerview.widget.DiffUtil;

import com.brivimex.atelier.data.model.Communication;

import java.util.List;

public class CommunicationDiffCallback extends DiffUtil.Callback {

    private List<Communication> oldCommunications;
    private List<Communication> newCommunications;

    public CommunicationDiffCallback(List<Communication> oldCommunications, List<Communication> newCommunications) {
        this.oldCommunications = oldCommunications;
        this.newCommunications = newCommunications;
    }

    @Override
    public int getOldListSize() {
        return oldCommunications.size();
    }

    @Override
    public int getNewListSize() {
        return newCommunications.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // A NullPointerException from a null id or null element is caught and counted as different
        // items, so such entries are never matched.
        try {
            return oldCommunications.get(oldItemPosition).getId().intValue() == newCommunications.get(newItemPosition).getId().intValue();
        }catch (NullPointerException e)
        {
            return false;
        }
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return true;
    }
}
