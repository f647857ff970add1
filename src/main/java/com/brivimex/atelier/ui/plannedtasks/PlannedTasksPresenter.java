/*
 * Drives a planned-tasks screen. It loads the active account's plannings from the local Realm
 * store or from the API for a date, pairs each planning with its file, drops plannings whose file
 * falls outside the saved location filter, and hands the resulting PlanningItem list to the view.
 * A network load runs as a fixed chain: loadPlannedTasks stores the fetched plannings in
 * plannedTasks and syncs the local store, loadPlannedTasksFiles fetches and saves their files, and
 * processPlannedTasksData renders the list and reapplies any text filter. The fields
 * currentAccount, locations, plannedTasks, planningItems and filterText carry state between these
 * steps, and every subscription is added to the base presenter's subscriptions. newRepairActivity
 * starts a repair activity group for one planned task and then leaves the screen.
 */
package com.brivimex.atelier.ui.plannedtasks;

import android.util.Pair;

import com.brivimex.atelier.data.api.model.DeviceInActiveErrorEvent;
import com.brivimex.atelier.data.api.model.NetworkErrorEvent;
import com.brivimex.atelier.data.api.model.RepairActivityGroup;
import com.brivimex.atelier.data.api.repository.ConfigRetroRepository;
import com.brivimex.atelier.data.api.repository.FileRetroRepository;
import com.brivimex.atelier.data.api.repository.PlanningRetroRepository;
import com.brivimex.atelier.data.api.repository.RepairActivityGroupRetroRepository;
import com.brivimex.atelier.data.api.repository.RepairActivityRetroRepository;
import com.brivimex.atelier.data.model.Account;
import com.brivimex.atelier.data.model.ErrorEvent;
import com.brivimex.atelier.data.model.Planning;
import com.brivimex.atelier.data.model.PlanningItem;
import com.brivimex.atelier.data.model.ReloadData;
import com.brivimex.atelier.data.repository.RealmAccountRepository;
import com.brivimex.atelier.data.repository.RealmActivityRepository;
import com.brivimex.atelier.data.repository.RealmFileRepository;
import com.brivimex.atelier.data.repository.RealmPlanningRepository;
import com.brivimex.atelier.data.specifications.account.RealmActiveAccount;
import com.brivimex.atelier.data.specifications.config.ConfigByName;
import com.brivimex.atelier.data.specifications.file.FileById;
import com.brivimex.atelier.data.specifications.file.RealmFileById;
import com.brivimex.atelier.data.specifications.planning.PlanningByPersonnelAndDate;
import com.brivimex.atelier.data.specifications.planning.RealmPlanningAll;
import com.brivimex.atelier.ui.base.BasePresenter;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RxEventBus;
import com.brivimex.workshop.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscription;

public class PlannedTasksPresenter extends BasePresenter<PlannedTasksView> {
    /**
     * Preference key prefix for the saved location filter. The personnel id is appended, so
     * personnel 42 reads "key_locations_filter_42" and each user keeps a separate filter.
     */
    private static final String STORED_LOCATIONS_FILTER = "key_locations_filter_";
    /**
     * Name of the config entry whose decoded value, a string map, is passed to the view as the
     * file card label map.
     */
    private static final String ATR_PLAN_CARD_LABEL_CONFIG = "ATR_PLAN_CARD_LABEL";

    private PlanningRetroRepository planningRetroRepository;
    private FileRetroRepository fileRetroRepository;
    private RepairActivityRetroRepository repairActivityRetroRepository;
    private RepairActivityGroupRetroRepository repairActivityGroupRetroRepository;

    private RealmPlanningRepository realmPlanningRepository;
    private RealmAccountRepository realmAccountRepository;
    private RealmFileRepository realmFileRepository;
    private RealmActivityRepository realmActivityRepository;
    private ConfigRetroRepository configRetroRepository;

    private RxEventBus rxEventBus;
    private ErrorUtils errorUtils;
    private PreferencesUtil preferencesUtil;

    /**
     * Plannings from the latest load. Each emission in loadPlannedTasks replaces it, and it is the
     * source for file loading and for newRepairActivity.
     */
    private List<Planning> plannedTasks = new ArrayList<>();
    /**
     * Plannings paired with their files after the location filter. filter(String) searches this
     * list without changing it, so a text search never narrows it.
     */
    private List<PlanningItem> planningItems = new ArrayList<>();
    private Account currentAccount;
    /**
     * Repair task id that newRepairActivity looks for among plannedTasks.
     */
    private int planningAboutToStartId;
    /**
     * Saved location ids for the current personnel. The default {0} means no location filtering.
     */
    private Integer[] locations;

    /**
     * Last text passed to filter. It is reapplied after each reload and given back to the view by
     * checkFilter.
     */
    private String filterText;

    public PlannedTasksPresenter(PlanningRetroRepository planningRetroRepository, FileRetroRepository fileRetroRepository, RepairActivityRetroRepository repairActivityRetroRepository, RepairActivityGroupRetroRepository repairActivityGroupRetroRepository, RealmPlanningRepository realmPlanningRepository, RealmAccountRepository realmAccountRepository, RealmFileRepository realmFileRepository, RealmActivityRepository realmActivityRepository, ConfigRetroRepository configRetroRepository, RxEventBus rxEventBus, ErrorUtils errorUtils, PreferencesUtil preferencesUtil) {
        super(rxEventBus);
        this.planningRetroRepository = planningRetroRepository;
        this.fileRetroRepository = fileRetroRepository;
        this.repairActivityRetroRepository = repairActivityRetroRepository;
        this.repairActivityGroupRetroRepository = repairActivityGroupRetroRepository;
        this.realmPlanningRepository = realmPlanningRepository;
        this.realmAccountRepository = realmAccountRepository;
        this.realmFileRepository = realmFileRepository;
        this.realmActivityRepository = realmActivityRepository;
        this.configRetroRepository = configRetroRepository;
        this.rxEventBus = rxEventBus;
        this.errorUtils = errorUtils;
        this.preferencesUtil = preferencesUtil;
    }

    /**
     * Shows the stored plannings without a network call. It loads the card label config, reads the
     * active account and its location filter, then pairs each stored planning with its stored
     * file, filters the pairs and shows the list. The inner query starts only after the account
     * arrives, because the filter needs currentAccount and locations.
     */
    public void loadLocalData() {
        loadConfigs();
        Subscription subscription = realmAccountRepository.query(new RealmActiveAccount())
                .subscribe((accounts) -> {
                    // Takes the first active account, so the query is expected to return at least
                    // one.
                    currentAccount = accounts.get(0);
                    // Falls back to {0}, meaning no location filter, when nothing is saved for
                    // this personnel.
                    locations = preferencesUtil.loadArray(STORED_LOCATIONS_FILTER + currentAccount.getPersonnel().getId(), new Integer[]{0});
                    // Each planning is zipped with its file query, so the pair holds the file list
                    // (empty when the file is not stored) and the planning, and concatMap keeps
                    // the stored order. toList emits once, after every planning is processed;
                    // planningItems is replaced before the view receives the list.
                    Subscription subscription1 = realmPlanningRepository.query(new RealmPlanningAll())
                            .concatMapIterable((planningList) -> planningList)
                            .concatMap((planning) -> Observable.zip(realmFileRepository.query(new RealmFileById(planning.getRepairTask().getFileId())), Observable.just(planning), Pair::create))
                            .filter((pair) -> {
                                // A planning is kept when the personnel has a location id.
                                // Otherwise it is kept only if its file's location is in the
                                // filter or the filter is the default {0}. For example, with
                                // locations {3, 5}, a file at location 7, or no file at all, is
                                // dropped; with {0} both are kept.
                                boolean isFromBase = true;
                                if (currentAccount.getPersonnel().getLocationId() == null) {
                                    if (pair.first.size() == 0 || !Arrays.asList(locations).contains(pair.first.get(0).getLocationId())) {
                                        isFromBase = locations.length == 1 && locations[0] == 0;
                                    }
                                }
                                return isFromBase;
                            })
                            .map((filePlanningPair) -> new PlanningItem(filePlanningPair.first.isEmpty() ? null : filePlanningPair.first.get(0), filePlanningPair.second))
                            .toList()
                            .doOnNext((planningItemList) -> planningItems = planningItemList)
                            .subscribe((planningItemList) -> withView((view) -> view.showPlannedTasks(planningItemList)), errorUtils::onError);
                    getSubscriptions().add(subscription1);
                }, errorUtils::onError);
        getSubscriptions().add(subscription);
    }

    /**
     * Requests the card label config from the API. Its decoded value goes to the view only when an
     * entry exists and decodes to non-null; otherwise the view is not updated.
     */
    private void loadConfigs() {
        Subscription subscription = configRetroRepository.query(new ConfigByName(ATR_PLAN_CARD_LABEL_CONFIG))
                .subscribe((config) -> {
                    if (!config.isEmpty() && config.get(0).getDecodedValue() != null) {
                        withView((view) -> view.setFileCardLabelMap(config.get(0).getDecodedValue()));
                    }
                }, errorUtils::onError);
        getSubscriptions().add(subscription);
    }

    /**
     * Fetches plannings for the date from the API and persists them, which leads on to loading
     * their files and showing them.
     */
    public void loadDataByDate(boolean forceNetworkLoad, Date date) {
        Observable<List<Planning>> plannedTasksObservable = getPlannedTasksObservableByDate(true, date);
        loadPlannedTasks(plannedTasksObservable, true);
    }

    /**
     * Returns all stored plannings, or a network query for the active personnel on the given date.
     * The network query is used when the load is forced or plannedTasks is null, and only that
     * path shows the refresh spinner.
     */
    private Observable<List<Planning>> getPlannedTasksObservableByDate(boolean forceNetworkLoad, Date date) {
        final boolean useLocal = plannedTasks != null && !forceNetworkLoad;

        if (useLocal) {
            return realmPlanningRepository.query(new RealmPlanningAll());
        } else {
            withView(PlannedTasksView::showRefreshing);
            return realmAccountRepository.query(new RealmActiveAccount())
                    .concatMap((accounts) -> {
                        // currentAccount and locations are refreshed here too, since
                        // loadPlannedTasksFiles filters on them after this load finishes.
                        currentAccount = accounts.get(0);
                        locations = preferencesUtil.loadArray(STORED_LOCATIONS_FILTER + currentAccount.getPersonnel().getId(), new Integer[]{0});
                        return planningRetroRepository.query(new PlanningByPersonnelAndDate(currentAccount.getPersonnel().getId(), date));
                    });
        }
    }

    /**
     * Keeps the last emitted list in plannedTasks. On completion, if persist is true, it syncs the
     * local store and then loads the files; otherwise it renders the current planningItems
     * directly. An error goes to errorUtils and ends the chain, so nothing is saved.
     */
    private void loadPlannedTasks(Observable<List<Planning>> plannedTasksObservable, boolean persist) {
        Subscription subscription = plannedTasksObservable
                .subscribe((plannedTasks) -> {
                    this.plannedTasks = plannedTasks;
                }, errorUtils::onError, () -> {
                    if (persist) {
                        Subscription subscription1 = realmPlanningRepository.query(new RealmPlanningAll())
                                .concatMap((list) -> {
                                    // removeAll uses equals, so stored plannings matching a
                                    // fetched one are kept out of the removal and only stale ones
                                    // are deleted. For example, stored {A, B, C} with fetched {B,
                                    // C, D} removes A, then adds B, C and D; file loading starts
                                    // once the add completes.
                                    list.removeAll(plannedTasks);
                                    return realmPlanningRepository.remove(list);
                                })
                                .concatMap((list) -> realmPlanningRepository.add(plannedTasks))
                                .subscribe((list) -> {
                                }, errorUtils::onError, this::loadPlannedTasksFiles);
                        getSubscriptions().add(subscription1);
                    } else {
                        processPlannedTasksData();
                    }
                });
        getSubscriptions().add(subscription);
    }

    /**
     * Rebuilds planningItems from plannedTasks. Each planning gets its file, the location filter
     * drops some pairs, the file is saved locally, and the pair is appended; on completion
     * processPlannedTasksData renders the list. Resetting planningItems first keeps items from an
     * earlier load out of the result.
     */
    private void loadPlannedTasksFiles() {
        planningItems = new ArrayList<>();
        // File ids seen in this run, in planning order. For plannings on files 7, 7 and 9, the API
        // is called for 7 and 9, and the second 7 is read from the local store.
        final List<Integer> existingFileIds = new ArrayList<>();

        // In the filter below, an item is always kept when the personnel has a location id. Otherwise
        // the file must match a saved location, unless the filter is the default {0}.
        Subscription subscription = Observable.from(plannedTasks)
                .concatMap((planning) -> {
                    Integer fileId = planning.getRepairTask().getFileId();
                    boolean alreadyExists = existingFileIds.contains(fileId);
                    if (!alreadyExists) {
                        existingFileIds.add(fileId);
                    }
                    // files already fetched once are read from the local store instead of the API
                    return Observable.zip(
                            Observable.just(planning),
                            alreadyExists ?
                                    realmFileRepository.query(new RealmFileById(fileId)) :
                                    fileRetroRepository.query(new FileById(fileId)).concatMap(overview -> Observable.just(overview.getFiles())),
                            Pair::create
                    );
                })
                .filter((pair) -> currentAccount.getPersonnel().getLocationId() != null || (locations.length == 1 && locations[0] == 0 || pair.second.size() > 0 && Arrays.asList(locations).contains(pair.second.get(0).getLocationId())))
                .concatMap((pair) -> Observable.zip(
                        Observable.just(pair.first),
                        realmFileRepository.add(pair.second.isEmpty() ? null : pair.second.get(0)),
                        Pair::create
                ))
                .subscribe((pair) -> planningItems.add(new PlanningItem(pair.second, pair.first)),
                        errorUtils::onError,
                        this::processPlannedTasksData
                );
        getSubscriptions().add(subscription);
    }

    /**
     * Hides the spinner, then shows planningItems through the saved text filter if there is one,
     * or shows all of them. When there are no items, it hides the list.
     */
    private void processPlannedTasksData() {
        withView((view) -> {
            view.hideRefreshing();
            if (planningItems != null && planningItems.size() > 0) {
                if (filterText != null && !filterText.isEmpty()) {
                    filter(filterText);
                } else {
                    view.showPlannedTasks(planningItems);
                }
            } else {
                view.hidePlannedTasks();
            }
        });
    }

    /**
     * Gives the saved filter text back to the view; nothing happens when no text is saved.
     */
    public void checkFilter() {
        if (filterText != null && !filterText.isEmpty()) {
            withView((view) -> view.restoreFilter(filterText));
        }
    }

    /**
     * Saves the query so later reloads reapply it, then shows the planning items whose file
     * accepts the query, hiding the list when none match. The filtered list is collected in
     * filteredFiles and shown only on completion.
     */
    public void filter(String query) {
        filterText = query;
        // Ensures Observable.from receives a list even if planningItems was never set.
        if (planningItems == null) {
            planningItems = new ArrayList<>();
        }
        List<PlanningItem> filteredFiles = new ArrayList<>();
        getSubscriptions().add(Observable.from(planningItems)
                .filter((fileItem) -> fileItem.getFile().filter(query))
                .toList()
                .subscribe(filteredFiles::addAll,
                        errorUtils::onError,
                        () -> withView((view) -> {
                            if (filteredFiles.size() > 0) {
                                view.showPlannedTasks(filteredFiles);
                            } else {
                                view.hidePlannedTasks();
                            }
                        })
                ));
    }

    /**
     * Does nothing when plannedTasks is null. Otherwise it finds the first planned task whose
     * repair task id equals planningAboutToStartId and posts a new activity group for it. If no
     * task matches, first emits an error, which goes to errorUtils.
     */
    public void newRepairActivity() {
        if (plannedTasks == null) {
            return;
        }
        withView(PlannedTasksView::showRefreshing);
        Subscription subscription = Observable.from(plannedTasks)
                .first((task) -> task.getRepairTask().getId().equals(planningAboutToStartId))
                .concatMap((plannedTask) -> {
                    // The group holds a single task id, the planning's personnel and the current
                    // time as its start.
                    RepairActivityGroup activityGroup = new RepairActivityGroup();
                    List<RepairActivityGroup.IdWrapper> tasksIdList = new ArrayList<>();
                    tasksIdList.add(activityGroup.createIdWrapper(plannedTask.getRepairTask().getId()));
                    activityGroup.setTasks(tasksIdList);
                    activityGroup.setPersonnelId(plannedTask.getPersonnel().getId());
                    activityGroup.setStart(Calendar.getInstance().getTime());
                    return repairActivityGroupRetroRepository.add(activityGroup);
                })
                .subscribe(
                        (activityGroup) -> withView((view) -> {
                            view.hideRefreshing();
                            view.showSuccessMessage(R.string.task_new_activity_success);
                            // Posts ReloadData on the bus for subscribers to reload. It then
                            // leaves the screen with back navigation when the view is the
                            // activity, or with close otherwise.
                            rxEventBus.post(new ReloadData());
                            if (view instanceof PlannedTasksActivity) {
                                ((PlannedTasksActivity) view).onBackPressed();
                            } else {
                                view.close();
                            }
                        }),
                        errorUtils::onError
                );
        getSubscriptions().add(subscription);
    }

    /**
     * These error handlers run the base handling and then stop the refresh spinner, so a failed
     * load does not leave it spinning.
     */
    @Override
    public void networkError(NetworkErrorEvent event) {
        super.networkError(event);
        withView(PlannedTasksView::hideRefreshing);
    }

    @Override
    public void inActiveError(DeviceInActiveErrorEvent event) {
        super.inActiveError(event);
        withView(PlannedTasksView::hideRefreshing);
    }

    /**
     * Only delegates to the base handling and does not touch the spinner.
     */
    @Override
    public void authError() {
        super.authError();
    }

    @Override
    public void unknownError(ErrorEvent event) {
        super.unknownError(event);
        withView(PlannedTasksView::hideRefreshing);
    }
}
