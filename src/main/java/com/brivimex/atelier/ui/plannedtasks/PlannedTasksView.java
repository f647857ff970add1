/*
 * Callbacks the presenter uses to drive the screen: the refresh indicator, showing or hiding the
 * planning list, restoring filter text and setting the file card label map.
 */
package com.brivimex.atelier.ui.plannedtasks;

import com.brivimex.atelier.data.model.PlanningItem;
import com.brivimex.atelier.ui.base.MvpView;

import java.util.List;
import java.util.Map;

public interface PlannedTasksView extends MvpView {
    void showRefreshing();
    void hideRefreshing();

    void showPlannedTasks(List<PlanningItem> files);
    void hidePlannedTasks();

    void restoreFilter(String query);

    void setFileCardLabelMap(Map<String, String> fileCardLabelMap);
}
