/*
 * Callbacks the checklist presenter uses to draw the item list, its empty states, the loading and
 * fetching indicators, and comment entry for a line.
 */
package com.brivimex.atelier.ui.checklist;

import com.brivimex.atelier.data.model.CheckItem;
import com.brivimex.atelier.ui.base.MvpView;

import java.util.List;

public interface FileChecklistView extends MvpView {
    void hideLoading();

    void showCheckItems(List<CheckItem> checkItems);

    void showNoCheckItemsPlaceholder();

    void showNoChecklistAllowed();

    void showLoading();

    void showViewComment(Integer checkListLineId, boolean isOk);

    void showFetchingChecklist();
}
