package com.brivimex.atelier.ui.overview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.brivimex.atelier.data.api.EnvironmentHelper;
import com.brivimex.atelier.data.api.model.LogOverview;
import com.brivimex.atelier.data.model.ActiveRepairActivity;
import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.data.model.Personnel;
import com.brivimex.atelier.data.model.Planning;
import com.brivimex.atelier.data.model.PlanningItem;
import com.brivimex.atelier.data.model.SortMethod;
import com.brivimex.atelier.ui.activeactivity.ActiveActivityCommentActivity;
import com.brivimex.atelier.ui.activeactivity.ActiveActivityPictureActivityPictures;
import com.brivimex.atelier.ui.activeactivity.ActiveTaskService;
import com.brivimex.atelier.ui.activefiles.ActiveFilesActivity;
import com.brivimex.atelier.ui.base.BaseActivity;
import com.brivimex.atelier.ui.communication.CommunicationActivity;
import com.brivimex.atelier.ui.file.FileActivity;
import com.brivimex.atelier.ui.filters.FilterAdapter;
import com.brivimex.atelier.ui.filters.FilterSet;
import com.brivimex.atelier.ui.locations.LocationsActivity;
import com.brivimex.atelier.ui.login.LoginActivity;
import com.brivimex.atelier.ui.multplestop.MultipleStopActivity;
import com.brivimex.atelier.ui.pad.PinPadActivity;
import com.brivimex.atelier.ui.picture.PictureObserver;
import com.brivimex.atelier.ui.plannedtasks.PlannedTasksActivity;
import com.brivimex.atelier.ui.reports.technician.TechnicianReportActivity;
import com.brivimex.atelier.ui.settings.SettingsActivity;
import com.brivimex.atelier.utils.DateUtils;
import com.brivimex.atelier.utils.FirebaseHelper;
import com.brivimex.atelier.utils.HeartBeatCallback;
import com.brivimex.atelier.utils.HeartBeatService;
import com.brivimex.atelier.utils.PermissionHandler;
import com.brivimex.workshop.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Home screen: the running activities, the active jobs and the planned tasks of the active
 * account. It shows what OverviewPresenter hands it and passes the user's actions back.
 */
public class OverviewActivity extends BaseActivity implements OverviewView,
        ActiveFilesAdapter.FileClickListener, PlannedTasksAdapter.PlannedTaskClickListener,
        ActiveActivityAdapter.ActiveActivityClickListener, HeartBeatCallback {

    /**
     * The pin pad returns the id of the account whose PIN was typed in "result".
     */
    private static final int REQUEST_CODE_PIN_PAD = 35;
    /**
     * Key of the overview's job list in the sort index preference.
     */
    private static final int FILE_SORT_LIST = 0;

    @BindView(R.id.pllWrapper)
    ViewGroup root;
    @BindView(R.id.rvCurrentActivities)
    RecyclerView rvCurrentActivities;
    @BindView(R.id.llActiveTaskWrapper)
    LinearLayout llActiveTaskWrapper;
    @BindView(R.id.rvPlannedTasks)
    RecyclerView rvPlannedTasks;
    @BindView(R.id.llPlannedTasksWrapper)
    LinearLayout llPlannedTasksWrapper;
    @BindView(R.id.plannedTasksDivider)
    View plannedTasksDivider;
    @BindView(R.id.rvActiveFiles)
    RecyclerView rvActiveFiles;
    @BindView(R.id.llActiveFilesWrapper)
    LinearLayout llActiveFilesWrapper;
    @BindView(R.id.activeFilesDivider)
    View activeFilesDivider;
    @BindView(R.id.srlRefresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.viewFilters)
    View viewFilters;
    @BindView(R.id.listFilters)
    RecyclerView filterList;
    @BindView(R.id.containerNetworkWarning)
    View containerNetworkWarning;
    @BindView(R.id.containerLastRefresh)
    View containerLastRefresh;
    @BindView(R.id.valueLastRefresh)
    TextView valueLastRefresh;
    @BindView(R.id.containerPermissionError)
    View containerPermissionError;
    @BindView(R.id.buttonFixPermissions)
    Button buttonFixPermissions;

    @Inject
    OverviewPresenter overviewPresenter;
    @Inject
    ActiveFilesAdapter activeFilesAdapter;
    @Inject
    PlannedTasksAdapter plannedTasksAdapter;
    @Inject
    ActiveActivityAdapter activeActivityAdapter;

    private boolean showingPinPad;
    private boolean checkedIn;
    private int unreadCommunications;
    private MenuItem searchItem;
    private MenuItem communicationsItem;
    private MenuItem checkInItem;
    private AlertDialog progressDownloadDialog;
    private PictureObserver pictureObserver;
    private HeartBeatService heartBeatService;
    private PermissionHandler permissionHandler;
    /**
     * The job status filter shown under the search field; null while the search is closed.
     */
    private FilterSet<File> filterSet;
    /**
     * The jobs last handed over by the presenter, before the filter is applied.
     */
    private List<File> shownFiles = new ArrayList<>();

    public static Intent getStartIntent(Context context) {
        Intent starter = new Intent(context, OverviewActivity.class);
        // A cleared task, as the login's start intent: back leaves the app instead of returning
        // to the screen that opened this one.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return starter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection before binding and attaching, as in the other screens.
        activityComponent().inject(this);
        ButterKnife.bind(this);
        overviewPresenter.attachView(this);

        heartBeatService = new HeartBeatService(this, this);
        permissionHandler = new PermissionHandler(this);

        rvCurrentActivities.setLayoutManager(new LinearLayoutManager(this));
        rvCurrentActivities.setNestedScrollingEnabled(false);
        activeActivityAdapter.bind(this);
        rvCurrentActivities.setAdapter(activeActivityAdapter);

        rvPlannedTasks.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        plannedTasksAdapter.bind(this);
        rvPlannedTasks.setAdapter(plannedTasksAdapter);

        rvActiveFiles.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        activeFilesAdapter.setSortMethod(SortMethod.getFileSortMethods()[overviewPresenter.preferenceHelper.getFileSortIndex(FILE_SORT_LIST)]);
        rvActiveFiles.setAdapter(activeFilesAdapter);

        filterList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        srlRefresh.setOnRefreshListener(() -> overviewPresenter.reloadActiveFiles());
        buttonFixPermissions.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null))));

        loadDayColours();
        overviewPresenter.loadData(true);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_overview;
    }

    @Override
    protected void onResume() {
        super.onResume();
        overviewPresenter.onViewPaused(false);
        // The adapter is shared with ActiveFilesActivity, which binds it to itself while it shows.
        activeFilesAdapter.bind(this, root);
        heartBeatService.start();
        containerPermissionError.setVisibility(permissionHandler.missingPermissions().isEmpty() ? View.GONE : View.VISIBLE);
        updateLastRefreshView();
        overviewPresenter.checkTimeDrift();
        checkClockingErrors();
        EnvironmentHelper.INSTANCE.fetch(this, overviewPresenter.preferenceHelper, overviewPresenter.environmentRepository);
    }

    @Override
    protected void onPause() {
        super.onPause();
        overviewPresenter.onViewPaused(true);
        heartBeatService.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pictureObserver != null) {
            getContentResolver().unregisterContentObserver(pictureObserver);
            pictureObserver.unbind();
        }
        activeFilesAdapter.unbind();
        plannedTasksAdapter.unbind();
        activeActivityAdapter.unbind();
        if (overviewPresenter != null && overviewPresenter.isViewAttached()) {
            overviewPresenter.detachView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PIN_PAD) {
            showingPinPad = false;
            if (resultCode == RESULT_OK && data != null && data.hasExtra("result")) {
                overviewPresenter.setPinEntered(true);
                overviewPresenter.setAccountActive(data.getIntExtra("result", 0));
            } else {
                // Nobody identified, so there is no one to show the overview to.
                finish();
            }
            return;
        }
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && result.getContents() != null) {
            overviewPresenter.labelScanned(result.getContents());
        }
    }

    @Override
    public void onBackPressed() {
        overviewPresenter.backPressed();
    }

    // region Menu

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_overview, menu);

        searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                overviewPresenter.filter(newText);
                return true;
            }
        });
        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                showFilters();
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                hideFilters();
                return true;
            }
        });

        communicationsItem = menu.findItem(R.id.action_communications);
        communicationsItem.setTitle(getString(R.string.overview_menu_communications, unreadCommunications));
        checkInItem = menu.findItem(R.id.action_check_in);
        checkInItem.setVisible(overviewPresenter.isEmployeeChecked());
        checkInItem.setChecked(checkedIn);

        overviewPresenter.checkIfAdmin(menu.findItem(R.id.action_admin_accounts), menu.findItem(R.id.action_settings));
        overviewPresenter.checkIfUk(menu.findItem(R.id.action_technician_report));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_communications) {
            overviewPresenter.showNotifications();
        } else if (id == R.id.action_scan_label) {
            overviewPresenter.startLabelScanning();
        } else if (id == R.id.action_check_in) {
            setOn(!checkedIn);
            item.setChecked(checkedIn);
            overviewPresenter.updatePersonnel(true);
        } else if (id == R.id.action_locations) {
            startActivity(LocationsActivity.getStartIntent(this));
        } else if (id == R.id.action_settings) {
            startActivity(SettingsActivity.getStartIntent(this));
        } else if (id == R.id.action_technician_report) {
            startActivity(new Intent(this, TechnicianReportActivity.class));
        } else if (id == R.id.action_admin_accounts) {
            startActivity(LoginActivity.getStartIntent(this, true));
        } else if (id == R.id.action_check_updates) {
            overviewPresenter.searchForUpdates(true, getApkVersion());
        } else if (id == R.id.action_log_out) {
            overviewPresenter.logOut();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    // endregion

    // region Clicks

    @OnClick(R.id.btnMoreActiveFiles)
    public void openActiveFiles(View view) {
        overviewPresenter.openActiveFiles();
    }

    @OnClick(R.id.btnMorePlannedTasks)
    public void openPlannedTasks(View view) {
        overviewPresenter.openPlannedTasks();
    }

    /**
     * Offers the job sort orders; the choice is kept for the next start.
     */
    @OnClick(R.id.iconSortFiles)
    public void onFileSortClicked() {
        SortMethod[] sortMethods = SortMethod.getFileSortMethods();
        String[] labels = new String[sortMethods.length];
        for (int i = 0; i < sortMethods.length; i++) {
            labels[i] = getString(sortMethods[i].getLabel());
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.overview_sort_title)
                .setSingleChoiceItems(labels, overviewPresenter.preferenceHelper.getFileSortIndex(FILE_SORT_LIST), (dialog, which) -> {
                    overviewPresenter.preferenceHelper.setFileSortIndex(FILE_SORT_LIST, which);
                    activeFilesAdapter.setSortMethod(sortMethods[which]);
                    dialog.dismiss();
                })
                .show();
    }

    @Override
    public void onClickFile(int id) {
        overviewPresenter.openFile(id);
    }

    @Override
    public void onClickPlannedTask(Planning plannedTask) {
        overviewPresenter.setPlanningFileAndStartActivityCheck(plannedTask, this);
    }

    @Override
    public void onClickActiveActivity(int fileId) {
        overviewPresenter.openFileRepairActivity(fileId);
    }

    @Override
    public void onClickStopActivity(int activityId) {
        overviewPresenter.checkTaskType(this, activityId, false);
    }

    @Override
    public void onClickCompleteActivity(int activityId) {
        overviewPresenter.checkTaskType(this, activityId, true);
    }

    @Override
    public void onClickActivityComment(int activityId) {
        startActivity(ActiveActivityCommentActivity.getStartIntent(this, activityId));
    }

    @Override
    public void onClickActivityPictures(int activityId, int fileId) {
        startActivity(ActiveActivityPictureActivityPictures.getStartIntent(this, activityId, fileId));
    }

    @Override
    public void onHeartBeat(boolean connected) {
        runOnUiThread(() -> containerNetworkWarning.setVisibility(connected ? View.GONE : View.VISIBLE));
    }

    // endregion

    // region OverviewView

    @Override
    public void showUserName() {
        super.showUserName();
    }

    @Override
    public void showFileView(Integer fileId) {
        startActivity(FileActivity.getStartIntent(this, fileId, currentPersonnelId()));
    }

    @Override
    public void showActiveFilesView(Integer[] locations) {
        startActivity(ActiveFilesActivity.getStartIntent(this, locations));
    }

    @Override
    public void showActiveRepairActivities(List<ActiveRepairActivity> activeRepairActivities) {
        llActiveTaskWrapper.setVisibility(View.VISIBLE);
        activeActivityAdapter.showActivities(activeRepairActivities);
        // The ongoing notification shows the first running activity, as text, with its progress.
        if (!activeRepairActivities.isEmpty()) {
            startService(new Intent(this, ActiveTaskService.class)
                    .putExtra("activeTask", activeRepairActivities.get(0).getType() + " " + activeRepairActivities.get(0).getStart())
                    .putExtra("activeTaskPercentage", (long) activeRepairActivities.get(0).getPercentage()));
        }
    }

    @Override
    public void hideActiveTasks() {
        llActiveTaskWrapper.setVisibility(View.GONE);
        // No running activity is left, so its ongoing notification goes too.
        stopService(new Intent(this, ActiveTaskService.class));
    }

    @Override
    public void showActiveFiles(List<File> activeFilesList, boolean clearView) {
        shownFiles = new ArrayList<>(activeFilesList);
        llActiveFilesWrapper.setVisibility(View.VISIBLE);
        activeFilesDivider.setVisibility(View.VISIBLE);
        activeFilesAdapter.showFiles(applyFilters(shownFiles), null);
    }

    @Override
    public void hideActiveFiles() {
        llActiveFilesWrapper.setVisibility(View.GONE);
        activeFilesDivider.setVisibility(View.GONE);
    }

    @Override
    public void showPlannedTasksView() {
        startActivity(PlannedTasksActivity.getStartIntent(this));
    }

    @Override
    public void notifyAdapters() {
        activeActivityAdapter.notifyDataSetChanged();
        plannedTasksAdapter.notifyDataSetChanged();
        activeFilesAdapter.notifyDataSetChanged();
    }

    @Override
    public void uploadDialog(boolean showPaused, Integer id) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.overview_update_title)
                .setMessage(R.string.overview_update_content)
                .setPositiveButton(R.string.overview_update_install, (dialog, which) -> {
                    if (id == null) {
                        overviewPresenter.startUpdate(showPaused);
                    } else {
                        overviewPresenter.startUpdate(showPaused, id);
                    }
                })
                // A refusal keeps the automatic check quiet for a while.
                .setNegativeButton(R.string.overview_update_later, (dialog, which) ->
                        preferencesUtil.saveLong("key_refused_new_version_timestamp", System.currentTimeMillis()))
                .show();
    }

    @Override
    public void showTimeHasDriftedDialog() {
        new FirebaseHelper().withAnalytics(FirebaseAnalytics.getInstance(this)).trackTimeHasDrifted();
        new AlertDialog.Builder(this)
                .setTitle(R.string.overview_time_drifted_title)
                .setMessage(R.string.overview_time_drifted_content)
                .setPositiveButton(R.string.OK, null)
                .show();
    }

    @Override
    public void showPlannedTasks(List<PlanningItem> planningItemList, boolean clearView) {
        llPlannedTasksWrapper.setVisibility(View.VISIBLE);
        plannedTasksDivider.setVisibility(View.VISIBLE);
        plannedTasksAdapter.showTasks(planningItemList, () -> {
        });
    }

    @Override
    public void hidePlannedTasks() {
        llPlannedTasksWrapper.setVisibility(View.GONE);
        plannedTasksDivider.setVisibility(View.GONE);
    }

    @Override
    public void showDialogLogout() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.overview_log_out_question)
                .setPositiveButton(R.string.yes, (dialog, which) -> overviewPresenter.logOut())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void removeRepairActivity(int position) {
        activeActivityAdapter.removeActivity(position);
    }

    /**
     * Rebinds every row, so cards of the previous account do not linger.
     */
    @Override
    public void refreshAdapters() {
        rvCurrentActivities.swapAdapter(activeActivityAdapter, true);
        rvPlannedTasks.swapAdapter(plannedTasksAdapter, true);
        rvActiveFiles.swapAdapter(activeFilesAdapter, true);
    }

    @Override
    public void setOn(boolean isOn) {
        checkedIn = isOn;
    }

    @Override
    public void showPinPad() {
        showingPinPad = true;
        startActivityForResult(PinPadActivity.getStartIntent(this, "auth"), REQUEST_CODE_PIN_PAD);
    }

    public boolean isShowingPinPad() {
        return showingPinPad;
    }

    @Override
    public boolean getOn() {
        return checkedIn;
    }

    /**
     * Version code of the update already downloaded to atr.apk, or -1 when there is none.
     */
    @Override
    public int getApkVersion() {
        java.io.File apk = new java.io.File(getExternalFilesDir(null), "atr.apk");
        if (!apk.exists()) {
            return -1;
        }
        PackageInfo info = getPackageManager().getPackageArchiveInfo(apk.getPath(), 0);
        return info == null ? -1 : info.versionCode;
    }

    /**
     * The presenter may call this from a background thread.
     */
    @Override
    public void setSwitchChecked(boolean checked) {
        runOnUiThread(() -> {
            checkedIn = checked;
            if (checkInItem != null) {
                checkInItem.setChecked(checked);
            }
        });
    }

    @Override
    public void showNotifications() {
        startActivity(CommunicationActivity.getStartIntent(this, currentPersonnelId()));
    }

    @Override
    public void showNotificationsBadge(int count) {
        unreadCommunications = count;
        if (communicationsItem != null) {
            communicationsItem.setTitle(getString(R.string.overview_menu_communications, count));
        }
    }

    /**
     * position is the stopped activity's id; showDialog tells whether the task is finished too.
     */
    @Override
    public void showMultipleStopView(int position, boolean showDialog) {
        startActivity(MultipleStopActivity.getStartIntent(this, position, showDialog));
    }

    @Override
    public void showInstallView(java.io.File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(this, "com.brivimex.workshop.com.brivimex.atelier.provider", apk),
                "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityCheck(intent);
    }

    @Override
    public void recreateMenu() {
        invalidateOptionsMenu();
    }

    @Override
    public void showProgressDownload() {
        progressDownloadDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.overview_update_downloading)
                .setView(new ProgressBar(this))
                .setCancelable(false)
                .show();
    }

    @Override
    public void dismissProgressDownload() {
        if (progressDownloadDialog != null) {
            progressDownloadDialog.dismiss();
            progressDownloadDialog = null;
        }
    }

    /**
     * Photos taken from now on with any camera app are attached to the job chosen last.
     */
    @Override
    public void registerContentObserver() {
        if (pictureObserver != null) {
            return;
        }
        pictureObserver = new PictureObserver();
        pictureObserver.bind(uri -> overviewPresenter.addDocument(uri));
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, pictureObserver);
    }

    @Override
    public void setFileCardLabelMap(Map<String, String> cardLabelMap) {
        activeFilesAdapter.setFileCardLabelMap(cardLabelMap);
    }

    @Override
    public void setPlanCardLabelMap(Map<String, String> cardLabelMap) {
        plannedTasksAdapter.setFileCardLabelMap(cardLabelMap);
    }

    @Override
    public void clearFilter() {
        if (searchItem != null) {
            searchItem.collapseActionView();
        }
    }

    @Override
    public void initiateScan() {
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        integrator.initiateScan();
    }

    @Override
    public void showRefreshing() {
        if (srlRefresh != null) {
            srlRefresh.setRefreshing(true);
        }
    }

    @Override
    public void hideRefreshing() {
        if (srlRefresh != null) {
            srlRefresh.setRefreshing(false);
        }
    }

    /**
     * Shows when the data was loaded last, with the workshop group when one is known.
     */
    @Override
    public void updateLastRefreshView() {
        long timestamp = overviewPresenter.preferenceHelper.getLastRefreshTimestamp();
        if (timestamp == -1) {
            containerLastRefresh.setVisibility(View.GONE);
            return;
        }
        String text = DateUtils.dateToString(new Date(timestamp));
        String group = preferencesUtil.load("GROUP_NAME", "");
        if (!group.isEmpty()) {
            text = getString(R.string.overview_last_refresh_group, text, group);
        }
        valueLastRefresh.setText(text);
        containerLastRefresh.setVisibility(View.VISIBLE);
    }

    @Override
    public Context getContext() {
        return this;
    }

    // endregion

    private int currentPersonnelId() {
        Personnel personnel = overviewPresenter.getCurrentPersonnel();
        return personnel != null ? personnel.getId() : 0;
    }

    private void loadDayColours() {
        overviewPresenter.addSubscription(overviewPresenter.loadDayColours()
                .subscribe(dayColours -> {
                    String[] colours = dayColours.asArray();
                    overviewPresenter.saveDayColours(colours, dayColours.getContrastColours(colours));
                    notifyAdapters();
                }, throwable -> Log.e("app", "Exception in OverviewActivity: ", throwable)));
    }

    /**
     * Shows the clocking errors logged since the newest one seen before.
     */
    private void checkClockingErrors() {
        overviewPresenter.addSubscription(overviewPresenter.getClockingErrorLogs(overviewPresenter.preferenceHelper.getLastClockingErrorId())
                .subscribe(logOverview -> {
                    overviewPresenter.preferenceHelper.setLastClockingErrorsCheck(System.currentTimeMillis());
                    logOverview.removeBlacklist();
                    if (logOverview.hasNoLogs()) {
                        return;
                    }
                    // The logs come newest first.
                    overviewPresenter.preferenceHelper.setLastClockingErrorId(logOverview.getLogs().get(0).id);
                    showClockingErrors(logOverview);
                }, throwable -> Log.e("app", "Exception in OverviewActivity: ", throwable)));
    }

    private void showClockingErrors(LogOverview logOverview) {
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new ClockingErrorAdapter(logOverview.getLogs()));
        new AlertDialog.Builder(this)
                .setTitle(R.string.overview_clocking_errors_title)
                .setView(list)
                .setPositiveButton(R.string.OK, null)
                .show();
    }

    private void showFilters() {
        filterSet = new FilterSet<>();
        filterSet.addFilter(FilterSet.createJobStatusFilter(this));
        filterSet.setSelectionChangedListener(new FilterSet.SelectionChangedListener() {
            @Override
            public void onSelectionChanged(int filterIndex, int valueIndex, String selectionValue, int oldValueIndex) {
                activeFilesAdapter.showFiles(applyFilters(shownFiles), null);
            }

            @Override
            public void onSelectionsCleared() {
                activeFilesAdapter.showFiles(applyFilters(shownFiles), null);
            }
        });
        filterList.setAdapter(new FilterAdapter(filterSet));
        viewFilters.setVisibility(View.VISIBLE);
    }

    private void hideFilters() {
        viewFilters.setVisibility(View.GONE);
        filterSet = null;
        activeFilesAdapter.showFiles(shownFiles, null);
    }

    private List<File> applyFilters(List<File> files) {
        if (filterSet == null) {
            return files;
        }
        List<File> result = files;
        for (int i = 0; i < filterSet.getSize(); i++) {
            result = filterSet.getFilter(i).filter(filterSet.getSelectedValue(i), result);
        }
        return result;
    }
}
