/*
 * DiffUtil callback that matches Document items by the int value of their ids and reports every
 * matched pair as unchanged, so no change events are dispatched.
 */
package com.brivimex.atelier.utils;

import androidx.recyclerview.widget.DiffUtil;

import com.brivimex.atelier.data.model.Document;

import java.util.List;

public class DocumentDiffCallback extends DiffUtil.Callback {

    private List<Document> oldDocuments;
    private List<Document> newDocuments;

    public DocumentDiffCallback(List<Document> oldDocuments, List<Document> newDocuments) {
        this.oldDocuments = oldDocuments;
        this.newDocuments = newDocuments;
    }

    @Override
    public int getOldListSize() {
        return oldDocuments.size();
    }

    @Override
    public int getNewListSize() {
        return newDocuments.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // A null id is not caught here and throws NullPointerException during the diff.
        return oldDocuments.get(oldItemPosition).getId().intValue() == newDocuments.get(newItemPosition).getId().intValue();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
       return true;
    }
}
