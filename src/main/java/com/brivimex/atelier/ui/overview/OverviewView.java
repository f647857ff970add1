/*
 * Declares what a presenter can ask the overview screen to do. This covers showing or hiding
 * active repair activities, active files and planned tasks, and opening dialogs for upload,
 * logout, time drift and install. It also covers refresh indicators and notification badges, plus
 * a few queries such as getOn and getApkVersion that the presenter reads back.
 */
package com.brivimex.atelier.ui.overview;

import com.brivimex.atelier.data.model.ActiveRepairActivity;
import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.data.model.PlanningItem;
import com.brivimex.atelier.ui.base.MvpView;

import java.util.List;
import java.util.Map;

public interface OverviewView extends MvpView {

    void showUserName();

    void showFileView(Integer fileId);

    void showActiveFilesView(Integer[] fileId);

    void showActiveRepairActivities(List<ActiveRepairActivity> activeRepairActivities);

    void hideActiveTasks();

    void showActiveFiles(List<File> activeFilesList, boolean clearView);

    void hideActiveFiles();

    void showPlannedTasksView();

    void notifyAdapters();

    void uploadDialog(boolean showPaused, Integer id);

    void showTimeHasDriftedDialog();

    void showPlannedTasks(List<PlanningItem> planningItemList, boolean clearView);

    void hidePlannedTasks();

    void showDialogLogout();

    void removeRepairActivity(int position);

    void refreshAdapters();

    void setOn(boolean isOn);

    void showPinPad();

    boolean getOn();

    int getApkVersion();

    void setSwitchChecked(boolean showPinPad);

    void showNotifications();

    void showNotificationsBadge(int count);

    void showMultipleStopView(int position, boolean showDialog);

    void showInstallView(java.io.File apk);

    void recreateMenu();

    void showProgressDownload();

    void dismissProgressDownload();

    @Override
    void showLoginView();

    void registerContentObserver();

    /**
     * The presenter hands the map to the screen.
     */
    void setFileCardLabelMap(Map<String, String> cardLabelMap);

    /**
     * Takes a String-to-String map of the same shape as setFileCardLabelMap but through its own
     * method, so implementations can keep the two maps apart.
     */
    void setPlanCardLabelMap(Map<String, String> cardLabelMap);

    void clearFilter();

    void initiateScan();

    void showRefreshing();

    void hideRefreshing();

    void updateLastRefreshView();
}
