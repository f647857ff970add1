/*
 * Contract the task screen implements so that its presenter can push task data into it: text
 * fields, task and activity lists, a document count, dialogs and refresh state. Several elements
 * come in show/hide or enable/disable pairs, so the presenter sets each element's visibility
 * through the matching pair, and dataLoaded signals the end of a load.
 */
package com.brivimex.atelier.ui.task;

import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.data.model.RepairActivity;
import com.brivimex.atelier.data.model.RepairTask;
import com.brivimex.atelier.ui.base.MvpView;

import java.util.ArrayList;
import java.util.List;

public interface TaskView extends MvpView {
    void showType(String type);

    void showTime(String time);

    void hideTime();

    void showTasks(List<RepairTask> tasks);

    void showActivities(List<RepairActivity> activities, ArrayList<Document> uploadedDocuments);

    void showNoActivitiesPlaceholder();

    void showDocumentsView(Integer documentsNumber, int retry, int taskId);

    void enableNewActivityButton();

    void disableNewActivityButton();

    void showPersonnel(String personnel);

    void hidePersonnel();

    void showComment(String comment);

    void showStatus(String status);

    void showChargeType(String chargeType);

    void showChargeId(String chargeId);

    void showInvoicesDetectedDialog();

    void showRefreshing();

    void hideRefreshing();

    void showCurrentlyActiveLabel();

    void showJobStatus(String jobStatus);

    void showAutoCheckInDialog();

    void showMultipleStopView();

    void updateVehicleIn(boolean value);

    void showStatusColor(int color);

    void dataLoaded();
}
