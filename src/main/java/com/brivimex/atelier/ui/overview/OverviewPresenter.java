package com.brivimex.atelier.ui.overview;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.brivimex.atelier.data.api.ApiStatuses;
import com.brivimex.atelier.data.api.model.ActiveActivityRequestFinished;
import com.brivimex.atelier.data.api.model.ActiveFilesRequestFinished;
import com.brivimex.atelier.data.api.model.Config;
import com.brivimex.atelier.data.api.model.DayColorOverview;
import com.brivimex.atelier.data.api.model.DeviceInActiveErrorEvent;
import com.brivimex.atelier.data.api.model.LogOverview;
import com.brivimex.atelier.data.api.model.NetworkErrorEvent;
import com.brivimex.atelier.data.api.model.PlannedTasksRequestFinished;
import com.brivimex.atelier.data.api.model.RepairActivityGroup;
import com.brivimex.atelier.data.api.model.RetroUpdateModel;
import com.brivimex.atelier.data.api.repository.AwsRetroRepository;
import com.brivimex.atelier.data.api.repository.CommunicationRetroRepository;
import com.brivimex.atelier.data.api.repository.CompanyRepository;
import com.brivimex.atelier.data.api.repository.ConfigRetroRepository;
import com.brivimex.atelier.data.api.repository.DayColourRetroRepository;
import com.brivimex.atelier.data.api.repository.EnvironmentRepository;
import com.brivimex.atelier.data.api.repository.FileRetroRepository;
import com.brivimex.atelier.data.api.repository.LogRetroRepository;
import com.brivimex.atelier.data.api.repository.PersonnelRetroRepository;
import com.brivimex.atelier.data.api.repository.PlanningRetroRepository;
import com.brivimex.atelier.data.api.repository.RepairActivityGroupRetroRepository;
import com.brivimex.atelier.data.api.repository.RepairActivityRetroRepository;
import com.brivimex.atelier.data.api.repository.ServerTimeRetroRepository;
import com.brivimex.atelier.data.api.repository.StatusRetroRepository;
import com.brivimex.atelier.data.api.repository.StopReasonRetroRepository;
import com.brivimex.atelier.data.model.Account;
import com.brivimex.atelier.data.model.ActiveRepairActivity;
import com.brivimex.atelier.data.model.ActiveTaskDataLoaded;
import com.brivimex.atelier.data.model.Communication;
import com.brivimex.atelier.data.model.Company;
import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.data.model.ErrorEvent;
import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.data.model.FileAdmin;
import com.brivimex.atelier.data.model.Personnel;
import com.brivimex.atelier.data.model.Planning;
import com.brivimex.atelier.data.model.PlanningItem;
import com.brivimex.atelier.data.model.ReloadData;
import com.brivimex.atelier.data.model.ReloadFilesEvent;
import com.brivimex.atelier.data.model.RepairActivity;
import com.brivimex.atelier.data.model.Status;
import com.brivimex.atelier.data.model.StopReason;
import com.brivimex.atelier.data.repository.RealmAccountRepository;
import com.brivimex.atelier.data.repository.RealmActivityRepository;
import com.brivimex.atelier.data.repository.RealmCommunicationRepository;
import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.data.repository.RealmFileRepository;
import com.brivimex.atelier.data.repository.RealmPersonnelRepository;
import com.brivimex.atelier.data.repository.RealmPlanningRepository;
import com.brivimex.atelier.data.repository.RealmStatusRepository;
import com.brivimex.atelier.data.repository.RealmStopReasonRepository;
import com.brivimex.atelier.data.repository.RealmTaskRepository;
import com.brivimex.atelier.data.specifications.account.RealmAccountById;
import com.brivimex.atelier.data.specifications.account.RealmActiveAccount;
import com.brivimex.atelier.data.specifications.account.RealmActiveAccountCallback;
import com.brivimex.atelier.data.specifications.account.RealmAdminAccount;
import com.brivimex.atelier.data.specifications.aws.AwsBaseUrl;
import com.brivimex.atelier.data.specifications.clockingErrors.ClockingErrors;
import com.brivimex.atelier.data.specifications.communication.AllReceivedCommunications;
import com.brivimex.atelier.data.specifications.communication.AllSentCommuncations;
import com.brivimex.atelier.data.specifications.communication.CommunicationsByIds;
import com.brivimex.atelier.data.specifications.companies.GetCompany;
import com.brivimex.atelier.data.specifications.config.MultipleConfigsByName;
import com.brivimex.atelier.data.specifications.dayColours.AllDayColours;
import com.brivimex.atelier.data.specifications.document.RealmDocumentByPath;
import com.brivimex.atelier.data.specifications.file.FileByHOAndATR;
import com.brivimex.atelier.data.specifications.file.FileById;
import com.brivimex.atelier.data.specifications.file.FileByOrderNr;
import com.brivimex.atelier.data.specifications.file.RealmFileById;
import com.brivimex.atelier.data.specifications.file.RealmFilesAll;
import com.brivimex.atelier.data.specifications.file.RealmFilesInAtr;
import com.brivimex.atelier.data.specifications.file.RetroBySearchOption;
import com.brivimex.atelier.data.specifications.file.RetroFileByOrderNr;
import com.brivimex.atelier.data.specifications.personnel.AllPersonnel;
import com.brivimex.atelier.data.specifications.personnel.PersonnelById;
import com.brivimex.atelier.data.specifications.planning.PlanningByPersonnel;
import com.brivimex.atelier.data.specifications.planning.RealmPlanningAll;
import com.brivimex.atelier.data.specifications.repairactivity.RealmActivity;
import com.brivimex.atelier.data.specifications.repairactivity.RealmActivityAllActiveActivities;
import com.brivimex.atelier.data.specifications.repairactivity.RepairActivityByGroupAndRunning;
import com.brivimex.atelier.data.specifications.repairactivity.RepairActivityByRepairTaskAndProgress;
import com.brivimex.atelier.data.specifications.servertime.ServerTimeSpecification;
import com.brivimex.atelier.data.specifications.status.AllStatuses;
import com.brivimex.atelier.data.specifications.status.RealmStatusesByIds;
import com.brivimex.atelier.data.specifications.stopreasons.AllStopReasons;
import com.brivimex.atelier.data.specifications.stopreasons.RealmAllStopReasons;
import com.brivimex.atelier.notifications.NotificationService;
import com.brivimex.atelier.ui.base.BaseActivity;
import com.brivimex.atelier.ui.base.BasePresenter;
import com.brivimex.atelier.ui.task.TaskActivity;
import com.brivimex.atelier.utils.CollectionUtils;
import com.brivimex.atelier.utils.DateUtils;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.FileUtil;
import com.brivimex.atelier.utils.ObjectUtils;
import com.brivimex.atelier.utils.PreferenceHelper;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RxEventBus;
import com.brivimex.workshop.R;

import io.realm.Realm;
import io.realm.RealmModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import rx.Completable;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The OverviewPresenter handles everything in relation to the {@link OverviewView}.
 */
public class OverviewPresenter extends BasePresenter<OverviewView> {

    // Repositories
    public final PreferenceHelper preferenceHelper;
    private final RepairActivityRetroRepository repairActivityRetroRepository;
    private final RepairActivityGroupRetroRepository repairActivityGroupRetroRepository;
    private final FileRetroRepository fileRetroRepository;
    private final PlanningRetroRepository planningRetroRepository;
    private final ConfigRetroRepository configRetroRepository;
    private final PersonnelRetroRepository personnelRetroRepository;
    private final CommunicationRetroRepository communicationRetroRepository;
    private final ServerTimeRetroRepository serverTimeRetroRepository;
    private final RealmFileRepository realmFileRepository;
    private final RealmActivityRepository realmActivityRepository;
    private final RealmTaskRepository realmTaskRepository;
    private final RealmPlanningRepository realmPlanningRepository;
    private final RealmPersonnelRepository realmPersonnelRepository;
    private final RealmAccountRepository realmAccountRepository;
    private final RealmDocumentRepository realmDocumentRepository;
    private final RealmCommunicationRepository realmCommunicationRepository;
    private final RetroUpdateModel retroUpdateModel;
    private final LogRetroRepository logRetroRepository;
    private final DayColourRetroRepository dayColourRetroRepository;
    private final RxEventBus rxEventBus;
    private final RealmStopReasonRepository stopReasonRepository;
    private final StopReasonRetroRepository stopReasonRetroRepository;
    private final StatusRetroRepository statusRetroRepository;
    private final RealmStatusRepository realmStatusRepository;
    private final AwsRetroRepository awsRetroRepository;
    private final CompanyRepository companyRepository;
    public PreferencesUtil preferencesUtil;
    public EnvironmentRepository environmentRepository;
    String adminName;
    // File attributes
    private File file;
    private Integer labelFileId;
    // Template Strings
    private Map<String, String> planCardLabelMap;
    // Activity indicators
    private boolean paused;
    private boolean pinEntered;

    // Contains all active files processed in the overview
    private List<File> activeFiles;
    /**
     * Files of the running activities, index-aligned with currentActivities.
     */
    private List<File> activitiesFile;

    // Lists of current RepairActivity, Task, File and Planning objects
    private List<RepairActivity> currentActivities;
    /**
     * In-progress activities of each running activity's task, index-aligned with
     * currentActivities.
     */
    private List<List<RepairActivity>> previousActivities;

    private List<StopReason> currentReasons;
    private List<Planning> plannedTasks;
    private List<PlanningItem> planningItems;

    // Handler object to repeatedly load changes in notifications
    private Handler handler;

    private Account currentAccount;
    private final ErrorUtils errorUtils;
    private final FileUtil fileUtil;
    /**
     * Location filter of the current personnel; {0} when none is stored.
     */
    private Integer[] locations;
    private String filterText;
    private List<Communication> realmCommunications;

    /**
     * Compared with the repair task id in newRepairActivity.
     */
    private int planningAboutToStartId;
    private final long UPDATE_INTERVAL = 60 * 1000; // 1 min

    /**
     * Constructs a OverviewPresenter via dependency injection to handle all data requests and view
     * updates.
     *
     * @param preferencesUtil             Storage with simple key-value pairs to be used for this presenter
     * @param fileRetroRepository         RetroRepository to update and fetch the file remoteData
     * @param planningRetroRepository     RetroRepository to fetch the planning remoteData from the server
     * @param repairActivityRetroRepository the ActivityRetroRepository to send repair activities to the server
     * @param realmActivityRepository     RealmRepository to store the repair activities remoteData in the database
     * @param realmTaskRepository         the TaskRepository to fetch the repair task from a certain repair activity
     */
    public OverviewPresenter(PreferencesUtil preferencesUtil, ErrorUtils errorUtils,
                             FileUtil fileUtil, RepairActivityRetroRepository repairActivityRetroRepository,
                             RepairActivityGroupRetroRepository repairActivityGroupRetroRepository,
                             FileRetroRepository fileRetroRepository, PlanningRetroRepository planningRetroRepository,
                             ConfigRetroRepository configRetroRepository, PersonnelRetroRepository personnelRetroRepository,
                             CommunicationRetroRepository communicationRetroRepository,
                             ServerTimeRetroRepository serverTimeRetroRepository,
                             RealmFileRepository realmFileRepository, RealmActivityRepository realmActivityRepository,
                             RealmTaskRepository realmTaskRepository, RealmPlanningRepository
                                     realmPlanningRepository, RealmPersonnelRepository
                                     realmPersonnelRepository, RealmAccountRepository realmAccountRepository, RealmDocumentRepository realmDocumentRepository, RetroUpdateModel retroUpdateModel, LogRetroRepository logRetroRepository, DayColourRetroRepository dayColourRetroRepository, RealmStopReasonRepository stopReasonRepository, RealmCommunicationRepository realmCommunicationRepository, StopReasonRetroRepository stopReasonRetroRepository, StatusRetroRepository statusRetroRepository, RealmStatusRepository realmStatusRepository, AwsRetroRepository awsRetroRepository, RxEventBus rxEventBus, EnvironmentRepository environmentRepository, CompanyRepository companyRepository) {
        super(rxEventBus);
        this.preferencesUtil = preferencesUtil;
        // The helper wraps the same preferencesUtil instance.
        this.preferenceHelper = new PreferenceHelper(preferencesUtil);
        this.errorUtils = errorUtils;
        this.fileUtil = fileUtil;
        this.repairActivityRetroRepository = repairActivityRetroRepository;
        this.repairActivityGroupRetroRepository = repairActivityGroupRetroRepository;
        this.fileRetroRepository = fileRetroRepository;
        this.planningRetroRepository = planningRetroRepository;
        this.configRetroRepository = configRetroRepository;
        this.personnelRetroRepository = personnelRetroRepository;
        this.communicationRetroRepository = communicationRetroRepository;
        this.serverTimeRetroRepository = serverTimeRetroRepository;

        this.realmFileRepository = realmFileRepository;
        this.realmActivityRepository = realmActivityRepository;
        this.realmTaskRepository = realmTaskRepository;
        this.realmPlanningRepository = realmPlanningRepository;
        this.realmPersonnelRepository = realmPersonnelRepository;
        this.realmAccountRepository = realmAccountRepository;
        this.realmDocumentRepository = realmDocumentRepository;
        this.realmCommunicationRepository = realmCommunicationRepository;
        this.retroUpdateModel = retroUpdateModel;
        this.logRetroRepository = logRetroRepository;
        this.dayColourRetroRepository = dayColourRetroRepository;
        this.rxEventBus = rxEventBus;
        this.stopReasonRepository = stopReasonRepository;
        this.stopReasonRetroRepository = stopReasonRetroRepository;
        this.statusRetroRepository = statusRetroRepository;
        this.realmStatusRepository = realmStatusRepository;
        this.awsRetroRepository = awsRetroRepository;
        this.environmentRepository = environmentRepository;
        this.companyRepository = companyRepository;
    }

    /**
     * Attaches the generic view interface to this presenter. Generic views add the possibility
     * to implement methods from different Mvp views on the same presenter.
     *
     * @param mvpView Generic view interface
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attachView(OverviewView mvpView) {
        super.attachView(mvpView);

        watchReloadEvent();
        watchReloadFilesEvent();

        // A new view starts without a search text.
        filterText = null;

        // zip pairs the n-th event of each of the three streams. The refresh indicator is
        // therefore hidden only after one event of every kind has been posted, and an extra event
        // of one kind waits until the other two catch up.
        Subscription s = Observable.zip(
                rxEventBus.filteredObservable(ActiveActivityRequestFinished.class),
                rxEventBus.filteredObservable(ActiveFilesRequestFinished.class),
                rxEventBus.filteredObservable(PlannedTasksRequestFinished.class),
                (activityRequestFinished, activeFilesRequestFinished, plannedTasksRequestFinished) -> null)
                .subscribe(o -> withView(OverviewView::hideRefreshing), errorUtils::onError);
        getSubscriptions().add(s);

    }

    void onViewPaused(boolean paused) {
        this.paused = paused;
    }

    public void checkIfAdmin(final MenuItem admin, final MenuItem user) {
        String modus = preferencesUtil.load("modus", "");
        // Outside multi-user mode the admin item is hidden, the user item shown and adminName
        // cleared.
        if (!modus.equals("modus_multiple")) {
            adminName = null;
            admin.setVisible(false);
            user.setVisible(true);
            return;
        }
        Subscription s = realmAccountRepository.query(new RealmAdminAccount())
                .subscribe(accounts -> {
                    // Both items follow the active flag of the first admin account.
                    boolean adminBool = !accounts.isEmpty() && accounts.get(0).isActive();
                    adminName = accounts.isEmpty() ? null : accounts.get(0).getUserName();
                    admin.setVisible(adminBool);
                    user.setVisible(adminBool);
                }, throwable -> {

                });
        getSubscriptions().add(s);

    }

    public void checkIfUk(MenuItem technicianReport) {
        if (technicianReport == null) {
            return;
        }

        if (!preferenceHelper.shouldShowTechnicianReports()) {
            technicianReport.setVisible(false);
            return;
        }

        // Initially don't show the option
        technicianReport.setVisible(false);

        companyRepository.query(new GetCompany()).subscribe(companyOverview -> {
            if (!companyOverview.isOk() || !companyOverview.hasResults()) {
                technicianReport.setVisible(false);
                return;
            }
            Company c = companyOverview.getCompanies().get(0);
            technicianReport.setVisible(c.isUk());
        }, throwable -> technicianReport.setVisible(false));
    }

    /**
     * Logs out the current user by removing all data in the local database, so the logout view
     * won't display any remoteData from the last user when walking into the overview view right after.
     *
     */
    @SuppressWarnings("unchecked")
    void logOut() {
        // In multi-user mode the Account and Personnel tables are kept, the account is deactivated
        // and the pin pad is shown. Otherwise all tables are cleared, the personnel's stored
        // password is removed and the login view opens.
        String modus = preferencesUtil.load("modus", "");
        Subscription s = realmAccountRepository.query(new RealmActiveAccount())
                .subscribe(accounts -> {
                    // Needs an active account; only the first one is logged out.
                    final Account ac = accounts.get(0);
                    Realm r = Realm.getDefaultInstance();
                    // executeTransactionAsync returns at once, so the code below runs without
                    // waiting for the deletes.
                    r.executeTransactionAsync(realm -> {
                        Set<?> cl = realm.getConfiguration().getRealmObjectClasses();
                        for (Object aClass : cl) {
                            Class<? extends RealmModel> c = (Class<? extends RealmModel>) aClass;
                            if (modus.equals("modus_multiple")) {
                                if (!c.getName().equals(Account.class.getName()) && !c.getName().equals(Personnel.class.getName())) {
                                    //delete all the rows from all the realm tables except Account and Personnel tables
                                    realm.delete(c);
                                }
                            } else {
                                //delete all the rows from all the realm tables
                                realm.delete(c);
                            }
                        }
                        new NotificationService().updateUsers(preferenceHelper);
                    });
                    r.close();

                    if (modus.equals("modus_multiple")) {
                        ac.setActive(false);
                        Subscription s1 = realmAccountRepository.add(ac)
                                .subscribe(a -> {
                                            new NotificationService().updateUsers(preferenceHelper);
                                            currentAccount = null;
                                            if (filterText != null && !filterText.isEmpty()) {
                                                filterText = "";
                                                if (isViewAttached())
                                                    getMvpView().clearFilter();
                                            }
                                            getMvpView().recreateMenu();
                                            getMvpView().showSuccessMessage(R.string.overview_log_out_success);
                                            getMvpView().showUserName();
                                            getMvpView().hidePlannedTasks();
                                            getMvpView().hideActiveFiles();
                                            getMvpView().hideActiveTasks();
                                            getMvpView().showPinPad();
                                        },
                                        errorUtils::onError);
                        getSubscriptions().add(s1);

                    } else {
                        preferencesUtil.removeSecure("password_" + ac.getPersonnel().getId());
                        getMvpView().showLoginView();
                    }

                }, errorUtils::onError);
        getSubscriptions().add(s);
    }

    boolean isEmployeeChecked() {
        // Defaults to true when the key is absent. parseBoolean gives false for anything other
        // than "true", ignoring case.
        return Boolean.parseBoolean(preferencesUtil.load("ATR_EMPLOYEE_CHECKIN", "true"));
    }


    /**
     * Checks if we are on chek in mode or check out mode(updates the UI accordingly);
     */
    private void checkAttendance(String attendance) {
        // Only the exact text "check in" turns it on; null gives off.
        getMvpView().setOn(attendance != null && attendance.equals("check in"));
        getMvpView().setSwitchChecked(getMvpView().getOn());
    }

    /**
     * Grants authorization to use the core functions of the app for a certain user and stores
     * the user's account as active. This avoids unauthorized actions on behalf of a user.
     *
     * @param userId ID of the current user that should be granted authorization
     */
    void setAccountActive(int userId) {
        Subscription subscription = realmAccountRepository.query(new RealmAccountById(userId))
                .concatMap(accounts -> {
                    Account ac = accounts.get(0);
                    ac.setActive(true);
                    checkAttendance(accounts.get(0).getPersonnel().getAttendanceStatus());
                    return realmAccountRepository.add(ac);
                })
                .subscribe(account -> {
                    currentAccount = account;
                    getMvpView().showSuccessMessage(getMvpView().getString(R.string.login_succes_welcome) + account.getPersonnel().toString());
                    getMvpView().showUserName();
                    getMvpView().recreateMenu();
                    loadData(true);
                    getMvpView().refreshAdapters();
                    checkIfUpdated();
                }, errorUtils::onError);
        getSubscriptions().add(subscription);
    }

    /**
     * Returns the personnel of the current account.
     *
     * @return the current active personnel.
     */
    Personnel getCurrentPersonnel() {
        if (currentAccount != null) {
            return currentAccount.getPersonnel();
        }
        return null;
    }

    public void setPinEntered(boolean pinEntered) {
        this.pinEntered = pinEntered;
    }

    public boolean isMultiUser() {
        String modus = preferencesUtil.load("modus", "");
        return modus.equals("modus_multiple");
    }


    /**
     * Requests the active repair activities and the planned tasks again from the server and passes
     * them to the view.
     */
    @SuppressWarnings("unchecked")
    public void refreshTasks() {
        preferenceHelper.setTasksRefreshed();
        loadActiveRepairActivities(getActiveRepairObservable(), false);
        loadPlannedTasks(getPlannedTasksObservable());
    }

    /**
     * Loads all needed remoteData by calling different methods
     *
     * @param login Boolean value to indicate if we should immediately use all remoteData for the
     *              login session
     */
    public void loadData(final boolean login) {
        preferenceHelper.updateLastRefreshTimestamp();
        updateLastRefreshView();

        filterText = null;
        Subscription s = realmAccountRepository.query(new RealmActiveAccount())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(activeAccounts -> {
                    // If we're showing the pin pad, we do nothing.
                    if (getMvpView() instanceof OverviewActivity && ((OverviewActivity) getMvpView()).isShowingPinPad()) {
                        return;
                    }

                    doVideoSetUp();
                    boolean started = preferencesUtil.load("started", false);
                    // && binds tighter than ||. This branch runs when there is no active account,
                    // or in multi-user mode when "started" is set. It deactivates a single active
                    // account, clears "started", and shows the pin pad only on login when the pin
                    // wasn't entered and the view isn't paused.
                    if (activeAccounts.isEmpty() || preferencesUtil.load("modus", "").equals("modus_multiple") && started) {
                        if (activeAccounts.size() == 1) {
                            //invalidate the account
                            activeAccounts.get(0).setActive(false);
                            getSubscriptions().add(realmAccountRepository.add(activeAccounts.get(0)).subscribe(a -> {
                                getMvpView().showUserName();
                            }, errorUtils::onError));
                        }
                        preferencesUtil.save("started", false);
                        if (!pinEntered && !paused && login) {
                            getMvpView().showPinPad();
                        }
                        return;
                    }
                    if (activeAccounts.isEmpty()) {
                        getMvpView().close();
                        return;
                    }
                    currentAccount = activeAccounts.get(0);
                    if (currentAccount != null && currentAccount.getPersonnel() != null) {
                        // The location filter is stored per personnel id and defaults to {0}.
                        locations = preferencesUtil.loadArray("key_locations_filter_" + currentAccount.getPersonnel().getId(), new Integer[]{0});
                    } else {
                        locations = new Integer[]{0};
                    }
                    searchForUpdates(false, getMvpView().getApkVersion());
                    // The other loaders run after the personnel refresh because they read
                    // currentAccount and its personnel.
                    loadPersonnel(getPersonnelObservable(), () -> {
                        loadAllPersonnel();
                        loadActiveFiles(getActiveFilesObservable(null, null));
                        loadActiveRepairActivities(getActiveRepairObservable());
                        loadPlannedTasks(getPlannedTasksObservable());
                        loadStopReasons(stopReasonObservable());
                        loadConfigs(login);
                        loadStatuses();
                        //create the handler and load the communications the first time
                        if (handler == null) {
                            handler = new Handler(Looper.getMainLooper());
                            loadCommunicationsDiff();
                            communicationChangeListener();
                        }
                    });
                }, errorUtils::onError);
        getSubscriptions().add(s);
    }

    private void updateLastRefreshView() {
        withView(OverviewView::updateLastRefreshView);
    }

    public void reloadActiveFiles() {
        Subscription s = realmAccountRepository.query(new RealmActiveAccount())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(activeAccounts -> {
                    OverviewView view = getMvpView();
                    if (view == null) {
                        return;
                    }
                    if (view instanceof OverviewActivity && ((OverviewActivity) view).isShowingPinPad()) {
                        // We are showing the pin pad,
                        // we don't care for the server connection at the moment
                        view.hideRefreshing();
                        return;
                    }
                    if (activeAccounts.isEmpty()) {
                        view.close();
                        view.hideRefreshing();
                        return;
                    }
                    loadActiveFiles(getActiveFilesObservable(null, null));
                    loadActiveRepairActivities(getActiveRepairObservable());
                    loadPlannedTasks(getPlannedTasksObservable());
                    view.hideRefreshing();
                }, errorUtils::onError);
        getSubscriptions().add(s);

    }

    private void loadAllPersonnel() {
        Subscription s = personnelRetroRepository.query(new AllPersonnel())
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(personnels -> realmPersonnelRepository.add(personnels)
                        .subscribe(), errorUtils::onError);
        getSubscriptions().add(s);
    }

    /**
     * Initializes a timer event to repetitively check for upcoming updates to the
     * {@link Communication} objects.
     */
    private void communicationChangeListener() {
        // The runnable reposts itself, so communications are reloaded every UPDATE_INTERVAL for as
        // long as the handler holds it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadCommunicationsDiff();
                handler.postDelayed(this, UPDATE_INTERVAL);
            }
        }, UPDATE_INTERVAL);
    }

    /**
     * Loads remoteData from the local database and checks, if the remote comparison objects differ from the
     * objects fetched from the server. After the data is loaded from the server, it updates outdated
     * objects and saves all communications and checks, if some other communication objects have to
     * be added to the local database, too, if we receive a reply to a communication in the same
     * request.
     */
    private void loadCommunicationsDiff() {
        // The stored communications are read first so the badge can be shown before the server
        // answers. The field is replaced by the server list only when that list is not empty.
        if (currentAccount == null || currentAccount.getPersonnel() == null) {
            return;
        }
        Realm localRealm = Realm.getDefaultInstance();
        realmCommunications = localRealm.copyFromRealm(localRealm.where(Communication.class).findAll());
        localRealm.close();
        Personnel currentPersonnel = currentAccount.getPersonnel();
        // Needs currentAccount with its personnel; loadData sets the account before it creates the
        // handler and starts polling.
        Subscription s = getCommunicationObservable(currentPersonnel.getId())
                //to be able to split the list into elements
                .concatMapIterable(communications -> {
                    updateFileNotificationStatus(communications, currentPersonnel.getId());
                    return communications;
                })
                .filter(communication -> currentPersonnel.getLocationId() == null ||
                        communication.getLocationId() == null ||
                        communication.getLocationId().equals(currentPersonnel.getLocationId()))
                .filter(communication -> {
                    if (!communication.getNotificationStatus().equals("n/a")) {
                        return true;
                    } else {
                        return communication.getCreatedByUserId().equals(currentPersonnel.getId());
                    }
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(communications -> {
                    if (!communications.isEmpty()) {
                        realmCommunications = communications;
                        Subscription addSubscription = realmCommunicationRepository.add(communications)
                                .subscribe();
                        getSubscriptions().add(addSubscription);
                        showNotificationsBadge();
                        int size = communications.size();
                        // replyIds is indexed like communications; entries without a parent stay
                        // null and are skipped when the id list is built.
                        Integer[] replyIds = new Integer[size];
                        // Collects the file ids already handled, so each file is looked up and
                        // loaded at most once per pass.
                        HashSet<Integer> fileIds = new HashSet<>();
                        Realm realm = Realm.getDefaultInstance();
                        realm.beginTransaction();
                        int i = 0;
                        for (Communication com : communications) {
                            if (com.getParentId() != null) {
                                replyIds[i] = com.getParentId();
                            }
                            //if the fileId != null it means that this communication is a reply to a file
                            //We should check if we have this file in our local database, if we don't,
                            //then we should download it and save it
                            Integer fileId = com.getFileId();
                            if (fileId != null && !fileIds.contains(fileId)) {
                                // Only the local database is checked here. A missing file is
                                // fetched by loadFile, which inserts it later in its own
                                // transaction.
                                File storedFile = realm.where(File.class).equalTo("id", fileId).findFirst();
                                if (storedFile == null) {
                                    loadFile(fileId);
                                }
                                fileIds.add(fileId);
                            }
                            i++;
                        }
                        realm.commitTransaction();
                        realm.close();
                        StringBuilder ids = new StringBuilder();
                        // Joins the positive parent ids with commas, for example parents 12, none,
                        // 15 give "12,15".
                        for (int j = 0; j < size; j++) {
                            //check if the replyTo is null, then don't include it....
                            if (replyIds[j] != null && replyIds[j] > 0) {
                                if (ids.length() > 0) ids.append(",");
                                ids.append(replyIds[j]);
                            }
                        }
                        // The parents of the received replies are fetched in one request and added
                        // to the local database.
                        if (ids.length() > 0 && !ids.toString().contains("null")) {
                            Subscription s1 = communicationRetroRepository
                                    .query(new CommunicationsByIds(ids.toString()))
                                    .subscribe(communications1 -> {
                                        if (!communications1.isEmpty()) {
                                            Subscription s2 = realmCommunicationRepository.add(communications1).subscribe();
                                            getSubscriptions().add(s2);
                                        }
                                    }, errorUtils::onError);
                            getSubscriptions().add(s1);
                        }
                    }
                }, errorUtils::onError, this::showNotificationsBadge);
        getSubscriptions().add(s);
        // Shows the count from the locally read communications right away, before the server
        // request returns.
        showNotificationsBadge();
    }

    /**
     * Shows the number of new notifications for the current user
     */
    private void showNotificationsBadge() {
        int count = 0;
        // Only the status "unread", compared exactly, is counted.
        for (Communication communication : realmCommunications) {
            if (communication.getNotificationStatus().equals("unread")) count++;
        }
        getMvpView().showNotificationsBadge(count);
    }

    /**
     * Merges Observables regarding communications from the current user to the mechanic and vice-versa.
     *
     * @param personnelId the current user's ID
     * @return a merged Observable of the sent and received communications
     */
    @SuppressWarnings("unchecked")
    private Observable<List<Communication>> getCommunicationObservable(int personnelId) {
        return Observable.merge(processSentCommunicationData(personnelId, null, null),
                processReceivedCommunicationData(personnelId, null, null));
    }

    /**
     * Fetches the communications in chunks. If a chunk of size 100 is received, the next chunk is
     * requested recursively, starting from the last received communication.
     *
     * @param current the current user's ID
     * @return a list of communications that the current user has sent
     */
    private Observable<List<Communication>> processSentCommunicationData(int current,
                                                                         List<Communication> result,
                                                                         Integer fromId) {
        return communicationRetroRepository.query(new AllSentCommuncations(current, fromId))
                .concatMap(communications -> {
                    // A page of exactly 100 triggers another request starting after the id of the
                    // page's last element. Earlier full pages are placed in front of the current
                    // page before recursing.
                    if (communications.size() == 100) {
                        if (result != null) {
                            communications.addAll(0, result);
                        }
                        return processSentCommunicationData(current, communications, communications.get(communications.size() - 1).getId());
                    }
                    if (result != null) {
                        communications.addAll(0, result);
                    }
                    return Observable.just(communications);
                });
    }

    /**
     * Fetches the communications in chunks. If a chunk of size 100 is received, the next chunk is
     * requested recursively, starting from the last received communication.
     *
     * @param current the current user's ID
     * @return a list of communications that the current user has received
     */
    private Observable<List<Communication>> processReceivedCommunicationData(int current,
                                                                             List<Communication> result,
                                                                             Integer fromId) {
        return communicationRetroRepository.query(new AllReceivedCommunications(current, fromId))
                .concatMap(communications -> {
                    // Same paging rule as for sent communications: exactly 100 elements means
                    // another request from the last id.
                    if (communications.size() == 100) {
                        if (result != null) {
                            communications.addAll(0, result);
                        }
                        return processReceivedCommunicationData(current, communications, communications.get(communications.size() - 1).getId());
                    }
                    if (result != null) {
                        communications.addAll(0, result);
                    }
                    return Observable.just(communications);
                });
    }

    /**
     * Updates the {@link File} object so that it has a label in the cards view.
     *
     * @param personnelId user's ID
     */
    private void updateFileNotificationStatus(List<Communication> communications, int personnelId) {
        // Only unread communications that have a file and are addressed to this personnel flag
        // their file. The flag is only ever set to true here.
        for (Communication communication : communications) {
            if (communication.getNotificationStatus().equals("unread") &&
                    communication.getFileId() != null && communication.getReceivedByUserId() != null &&
                    communication.getReceivedByUserId().equals(personnelId)) {
                realmFileRepository.query(new RealmFileById(communication.getFileId())).subscribe(files -> {
                    if (!files.isEmpty() && files.get(0) != null) {
                        File file = files.get(0);
                        Realm realm = Realm.getDefaultInstance();
                        // The flag is set and the file written back inside one transaction.
                        realm.executeTransaction(realm1 -> {
                            file.setHasUnreadCommunications(true);
                            realm.insertOrUpdate(file);
                        });
                        realm.close();
                    }
                });
            }
        }
    }

    /**
     * We try to fetch the {@link File} object from {@link FileRetroRepository}
     *
     * @param id the file's id
     */
    private void loadFile(int id) {
        Subscription s = fileRetroRepository.query(new FileById(id))
                .subscribe(fileOverview -> {
                    if (!fileOverview.getFiles().isEmpty() && fileOverview.getFiles().get(0) != null) {
                        File file = fileOverview.getFiles().get(0);
                        if (file.getFileAdmins() != null) {
                            // Removing through the iterator lets the list change while it is being
                            // walked.
                            ListIterator<FileAdmin> iterator = file.getFileAdmins().listIterator();
                            while (iterator.hasNext()) {
                                FileAdmin next = iterator.next();
                                //ensure that we don't insert null values inside the database
                                if (next == null) {
                                    iterator.remove();
                                }
                            }
                        }
                        Realm realm = Realm.getDefaultInstance();
                        realm.executeTransaction(realm1 -> realm.insertOrUpdate(file));
                        realm.close();
                    }
                }, errorUtils::onError);
        getSubscriptions().add(s);
    }

    /**
     * Persist a flag on the personnel to indicate that we are toggling attendance via the mobile
     * Update the Personnel object in the server if the remoteData has changed
     *
     * @param toggle Update to apply
     */
    void updatePersonnel(final boolean toggle) {
        if (currentAccount == null || currentAccount.getPersonnel() == null || personnelRetroRepository == null) {
            return;
        }
        // The flag travels with this request only and is reset to false when the update completes,
        // not on error.
        currentAccount.getPersonnel().setToggleAttendance(toggle);
        Subscription s = personnelRetroRepository.update(currentAccount.getPersonnel())
                .doOnCompleted(() -> {
                    if (currentAccount != null && currentAccount.getPersonnel() != null) {
                        currentAccount.getPersonnel().setToggleAttendance(false);
                    }
                })
                .subscribe(personnel -> {

                }, errorUtils::onError);
        getSubscriptions().add(s);
    }

    /**
     * Shows the detail overview payload for a certain file.
     *
     * @param id ID of the requested file
     */
    void openFile(int id) {
        // Remembered so addDocument attaches pictures to this file.
        labelFileId = id;
        withView(view -> {
            //noinspection ConstantConditions
            getMvpView().showFileView(id);
        });
    }

    /**
     * Shows the detail view of the file of a repair activity.
     */
    void openFileRepairActivity(int id) {
        withView(view -> {
            //noinspection ConstantConditions
            getMvpView().showFileView(id);
        });
    }

    /**
     * Stops a repair activity and makes additional checks for multiple started users
     *
     * @param activityId the activity's id
     * @param completed  if the repair activity was completed or not
     */
    void stopRepairActivity(final int activityId, final boolean completed) {
        withView(view -> {
            view.hideRefreshing();
            if (activityId == 0) {
                FirebaseCrashlytics.getInstance().
                        recordException(new Throwable("Going to open MultipleStopView with activityId = 0"));
            }
            view.showMultipleStopView(activityId, completed);
        });
    }

    /**
     * Stops a repair activity.
     *
     * @param activityId the activity's id
     * @param status     status of either 'in progress' or 'finished'
     */
    void stopRepairActivity(final int activityId, final String status) {
        // Only the first stored activity with this id is used. The status "finished" marks the
        // task finished; any other value leaves it unfinished.
        Subscription s = realmActivityRepository.query(new RealmActivity(activityId))
                .flatMapIterable(repairActivities -> repairActivities)
                .firstOrDefault(null)
                .subscribe(currentRepairActivity -> {
                    //if its not paused then only show the refreshing
                    if (!paused) {
                        getMvpView().showRefreshing();
                    }
                    stopRepairActivity(status.equals("finished"), currentRepairActivity);

                }, errorUtils::onError);
        getSubscriptions().add(s);
    }

    private void stopRepairActivity(boolean completed, RepairActivity currentRepairActivity) {
        // An end time already set is kept; otherwise the stop time is now.
        if (currentRepairActivity.getEnd() == null) {
            currentRepairActivity.setEnd(new Date(System.currentTimeMillis()));
        }
        if (completed) {
            currentRepairActivity.setTaskFinished(true);
        }
        // The index is read before the update so the same position can be replaced in the list and
        // removed from the view. indexOf uses equals and gives -1 when the activity is not in the
        // list.
        final int index = currentActivities.indexOf(currentRepairActivity);
        Subscription s =
                repairActivityRetroRepository.update(currentRepairActivity)
                        .subscribe(repairActivity -> {
                            // An empty list gets the activity appended instead of set at the
                            // index.
                            if (currentActivities.isEmpty()) {
                                currentActivities.add(currentRepairActivity);
                            } else {
                                currentActivities.set(index, currentRepairActivity);
                            }
                            realmActivityRepository.add(currentRepairActivity)
                                    .subscribe(repairActivities -> {

                                    }, errorUtils::onError);

                            // The card removal is posted to the main looper so the view changes on
                            // the main thread, whichever thread delivers the response.
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(() -> {
                                if (getMvpView() != null) {
                                    getMvpView().removeRepairActivity(index);
                                }
                            });
                        }, errorUtils::onError, () -> {
                            if (currentActivities.isEmpty()) {
                                withView(OverviewView::hideActiveTasks);
                            }
                            withView(OverviewView::hideRefreshing);
                        });
        getSubscriptions().add(s);
    }

    /**
     * The method filters out any {@link File} or plan cards to use them as results
     * from a search request.
     * If the filtered list of {@link File} objects is empty, a new Retro request will be made to the
     * server to request a new batch of larger, more precise remoteData to the search request.
     *
     * @param filterText the search text entered by the user
     */
    @SuppressWarnings("unchecked")
    public void filter(final String filterText) {
        // Nothing is filtered until both active files and planning items have been loaded at least
        // once.
        if (activeFiles == null || planningItems == null) {
            return;
        }
        final List<File> notMatches = new ArrayList<>();
        this.filterText = filterText;
        if (this.getMvpView() == null) {
            return;
        }
        // An empty text shows the files stored locally instead of filtering the in-memory list.
        if (filterText.isEmpty()) {
            realmFileRepository.query(new RealmFilesInAtr()).subscribe(files -> {
                if (getMvpView() == null) {
                    return;
                }
                getMvpView().showActiveFiles(files, true);
            });
            getMvpView().notifyAdapters();
            return;
        }
        getMvpView().hideActiveTasks();
        //get filtered active files
        Subscription subscription = Observable.just(new ArrayList<>(activeFiles))
                .subscribeOn(Schedulers.immediate())
                .filter(files -> {
                    for (File f : files) {
                        if (!f.filter(filterText)) {
                            notMatches.add(f);
                        }
                    }
                    files.removeAll(notMatches);
                    return true;
                })
                .subscribe(files -> {
                    if (!files.isEmpty()) {
                        if (isViewAttached()) {
                            getMvpView().showActiveFiles(files, false);
                        }
                    } else {//if not found then we search it in the atr_repair_files remoteData
                        Subscription s2 = fileRetroRepository
                                .query(new RetroBySearchOption(filterText, true, true, locations))
                                .subscribeOn(Schedulers.immediate())
                                .subscribe(fileOverview -> {
                                    if (fileOverview.getFiles().size() > 0) {
                                        for (File f : fileOverview.getFiles()) {
                                            Subscription s3 = realmFileRepository.add(f)
                                                    .subscribe(files1 -> {

                                                    }, errorUtils::onError);
                                            getSubscriptions().add(s3);
                                            if (!activeFiles.contains(f)) {
                                                activeFiles.add(f);
                                            }
                                        }
                                        if (isViewAttached()) {
                                            getMvpView().showActiveFiles(fileOverview.getFiles(), false);
                                            getMvpView().registerContentObserver();
                                        }
                                    } else {
                                        getMvpView().hideActiveFiles();
                                    }
                                }, errorUtils::onError);
                        getSubscriptions().add(s2);
                    }
                }, errorUtils::onError);
        getSubscriptions().add(subscription);

        //get filtered planned tasks
        final List<PlanningItem> filteredPlanningItems = new ArrayList<>();
        // No scheduler is set, so this runs synchronously and filteredPlanningItems is filled before notifyAdapters
        // below. A planning item matches when its file matches the text.
        Subscription s4 = Observable.from(planningItems)
                .filter(p -> {
                    return p.getFile().filter(filterText);
                })
                .toList()
                .subscribe(filteredPlanningItems::addAll, errorUtils::onError, () -> {
                    if (filteredPlanningItems.size() > 0) {
                        getMvpView().showPlannedTasks(filteredPlanningItems, false);
                    } else {
                        getMvpView().hidePlannedTasks();
                    }
                });
        getSubscriptions().add(s4);
        getMvpView().notifyAdapters();

    }

    /**
     * Shows the view with all currently active {@link File} objects.
     */
    void openActiveFiles() {
        getMvpView().showActiveFilesView(locations);
    }

    /**
     * Shows the view with all planned tasks.
     */
    void openPlannedTasks() {
        getMvpView().showPlannedTasksView();
    }

    /**
     * Sends a request to the server that creates a new task. The user is notified if the action
     * was successfully done. This method doesn't handle conflicting starts of a new task, but only
     * sends the current time and date and creates an activity with the task's properties and the
     * current time stamp.
     */
    @SuppressWarnings("unchecked")
    void newRepairActivity() {
        //if its not paused then only show the refreshing
        if (!paused) {
            getMvpView().showRefreshing();
        }
        // plannedTasks must contain a planning whose repair task id equals planningAboutToStartId.
        // Otherwise first() signals NoSuchElementException, which goes to errorUtils.
        Subscription s = Observable.from(plannedTasks)
                .first(planning -> planning.getRepairTask().getId().equals(planningAboutToStartId))
                .concatMap(p -> {
                    // A group with this single task is created for the planning's personnel and
                    // starts now.
                    RepairActivityGroup activityGroup = new RepairActivityGroup();
                    List<RepairActivityGroup.IdWrapper> idWrappers = new ArrayList<>();
                    idWrappers.add(activityGroup.createIdWrapper(p.getRepairTask().getId()));
                    activityGroup.setTasks(idWrappers);
                    activityGroup.setPersonnelId(p.getPersonnel().getId());
                    activityGroup.setStart(Calendar.getInstance().getTime());
                    return repairActivityGroupRetroRepository.add(activityGroup);
                })
                .subscribe(createdGroup -> {
                    withView(view -> {
                        view.showSuccessMessage(R.string.task_new_activity_success);
                        view.hideRefreshing();
                    });
                    // ReloadData triggers watchReloadEvent, which reloads according to the refresh
                    // preferences.
                    rxEventBus.post(new ReloadData());
                }, errorUtils::onError);
        getSubscriptions().add(s);
    }

    /**
     * Fetches the running repair activities of the active account's personnel.
     *
     * @return Observable for the running repair activities
     */
    private Observable<List<RepairActivity>> getActiveRepairObservable() {
        //if its not paused then only show the refreshing
        if (!paused) {
            getMvpView().showRefreshing();
        }
        // Needs an active account; only the first one is used.
        return realmAccountRepository.query(new RealmActiveAccount())
                .concatMap(activeAccounts -> {
                    Account account = activeAccounts.get(0);
                    return repairActivityGroupRetroRepository
                            .query(new RepairActivityByGroupAndRunning(account.getPersonnel().getId()))
                            .onBackpressureBuffer()
                            .concatMapIterable(repairActivityGroups -> repairActivityGroups)
                            .concatMap(repairActivityGroup -> {
                                List<RepairActivity> activities = repairActivityGroup.getActivities();
                                for (RepairActivity activity : activities) {
                                    // Every running activity is marked not finished before it is
                                    // used.
                                    activity.setTaskFinished(false);
                                }
                                return Observable.from(activities);
                            }).toList();
                });
    }

    private void loadActiveRepairActivities(Observable<List<RepairActivity>> activeObservable) {
        loadActiveRepairActivities(activeObservable, true);
    }

    /**
     * Loads all repair activities that are active at the moment and have no
     * corresponding stop time set yet from the server and loads them to the database, too.
     *
     * @param activityObservable Observable containing all current activities
     */
    @SuppressWarnings("unchecked")
    private void loadActiveRepairActivities(Observable<List<RepairActivity>> activityObservable, boolean showRefreshing) {
        // Reset before the request and replaced by the server list when it arrives.
        currentActivities = new ArrayList<>();
        Subscription s = activityObservable
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(repairActivities -> {
                    currentActivities = repairActivities;
                    if (repairActivities != null) {
                        // The stored active activities are removed, then the server list is added.
                        // Each activity is then added once more, one at a time.
                        Subscription s1 = realmActivityRepository.query(new RealmActivityAllActiveActivities())
                                .concatMap(activities -> Completable.concat(realmActivityRepository.remove(activities).toCompletable(),
                                        realmActivityRepository.add(currentActivities).toCompletable()).toObservable())
                                .concatMapIterable(objects -> currentActivities)
                                .concatMap(repairActivity -> realmActivityRepository.add(repairActivity))
                                .subscribe(activities -> {

                                }, errorUtils::onError);
                        getSubscriptions().add(s1);
                    }
                }, errorUtils::onError, this::loadFileAndTaskByRepairActivities);
        getSubscriptions().add(s);
    }

    /**
     * Fetches the active files for the location filters of the active account and appends them to
     * the given old files.
     *
     * @param hoId user's ID for whom we retrieve the active files from
     * @return an observable containing active files
     */
    @SuppressWarnings("ConstantConditions")
    private Observable<List<File>> getActiveFilesObservable(final Integer hoId, final List<File> oldFiles) {
        //if its not paused then only show the refreshing
        if (!paused) {
            getMvpView().showRefreshing();
        }
        return realmAccountRepository.query(new RealmActiveAccount())
                .concatMapIterable(accounts -> accounts)
                .onBackpressureBuffer()
                .firstOrDefault(null)
                .concatMap(activeAccounts -> {
                    Integer[] locations;
                    if (activeAccounts == null || activeAccounts.getPersonnel() == null) {
                        locations = new Integer[]{0};
                    } else {
                        locations = preferenceHelper.getLocationFilters(activeAccounts.getPersonnel().getId());
                    }
                    // Also updates the field used by filter and openActiveFiles.
                    this.locations = locations;
                    return fileRetroRepository.query(new FileByHOAndATR(true, true, hoId, locations,
                            realmAccountRepository.getFileFetchLimit(locations)))
                            .concatMap(fileOverview -> {
                                // The result is a new list with oldFiles first and then the
                                // fetched files; neither input list is changed.
                                List<File> newFiles = new ArrayList<>();
                                if (oldFiles != null && !oldFiles.isEmpty()) {
                                    newFiles.addAll(oldFiles);
                                }
                                if (fileOverview.getFiles().size() > 0) {
                                    newFiles.addAll(fileOverview.getFiles());
                                }
                                return Observable.just(newFiles);
                            });
                });
    }

    public Observable<LogOverview> getClockingErrorLogs(final long fromTime) {
        return realmAccountRepository.query(new RealmActiveAccount())
                .concatMap(accounts -> {
                    // Without an active account or personnel, an empty LogOverview is returned
                    // instead of querying.
                    if (accounts == null || accounts.isEmpty()) {
                        return Observable.just(new LogOverview());
                    }
                    Account account = accounts.get(0);
                    if (account == null || account.getPersonnel() == null) {
                        return Observable.just(new LogOverview());

                    }
                    return logRetroRepository.query(new ClockingErrors(fromTime, account.getPersonnel().getId()));
                });
    }

    /**
     * Loads all active files and sorts them from the lowest to the highest order number.
     * Requests and payloads fetched are being saved to a local realmFileRepository.
     *
     * @param activeObservable Observable object containing relevant remoteData for active files
     */
    private void loadActiveFiles(Observable<List<File>> activeObservable) {
        Subscription s = activeObservable
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .concatMapIterable(files -> files)
                .toSortedList((file1, file2) -> file1.getOrderNr().compareTo(file2.getOrderNr()))
                .subscribe(files -> {
                    activeFiles = files;
                    Subscription s1 = realmFileRepository.query(new RealmFilesAll())
                            .concatMap(atrFiles1 -> {
                                // Stored files whose id is absent from the new active list are
                                // removed first, then the active list is written.
                                List<File> missingFiles =
                                        CollectionUtils.filter(atrFiles1, file -> CollectionUtils.indexOf(activeFiles,
                                                f -> f != null && file != null && f.getId().equals(file.getId())) < 0);
                                realmFileRepository.remove(missingFiles)
                                        .subscribe(atrFiles -> realmFileRepository.add(activeFiles, true).subscribe());
                                return Observable.just(atrFiles1);
                            })
                            .subscribe(integers -> {

                            }, errorUtils::onError);
                    getSubscriptions().add(s1);
                }, errorUtils::onError, this::processActiveFilesData);
        getSubscriptions().add(s);
    }

    /**
     * Fetches for every running activity its file and the other activities of the same task that
     * are in progress. Then it processes and displays active repair activities after receiving
     * the payload from the server.
     */
    @SuppressWarnings("unchecked")
    private void loadFileAndTaskByRepairActivities() {
        previousActivities = new ArrayList<>();
        activitiesFile = new ArrayList<>();
        // concatMap handles one activity at a time and keeps their order. So activitiesFile and
        // previousActivities line up by index with currentActivities, which
        // processActiveRepairActivitiesData relies on when it reads all three with the same index.
        Subscription s = Observable.from(currentActivities)
                .concatMap(repairActivity -> Observable.zip(
                        fileRetroRepository.query(new FileById(repairActivity.getRepairTask().getFileId()))
                                .concatMap(fileOverview -> Observable.just(fileOverview.getFiles())),
                        repairActivityRetroRepository.query(new RepairActivityByRepairTaskAndProgress(
                                repairActivity.getRepairTask().getId(), "in progress")),
                        ActiveTaskDataLoaded::new))
                .subscribe(activeTaskDataLoaded -> {
                    // Only the first file of each response is kept; the response must contain at
                    // least one file.
                    activitiesFile.add(activeTaskDataLoaded.getFiles().get(0));
                    previousActivities.add(
                            activeTaskDataLoaded.getRepairActivities());
                }, errorUtils::onError, this::processActiveRepairActivitiesData);
        getSubscriptions().add(s);
    }

    /**
     * Fetches the planned tasks of the active account's personnel.
     *
     * @return Observable containing the planned tasks
     */
    private Observable<List<Planning>> getPlannedTasksObservable() {
        //if its not paused then only show the refreshing
        if (!paused) {
            getMvpView().showRefreshing();
        }
        return realmAccountRepository.query(new RealmActiveAccount())
                .concatMap(activeAccounts -> {
                    Account account = activeAccounts.get(0);
                    return planningRetroRepository.query(new PlanningByPersonnel(account.getPersonnel().getId()))
                            .onBackpressureBuffer();
                });
    }

    /**
     * Performs a Retro request to get fresh remoteData about the current user from the server.
     *
     * @return Observable containing the personnel object of the current account
     */
    @SuppressWarnings("unchecked")
    private Observable<List<Personnel>> getPersonnelObservable() {
        if (currentAccount != null && currentAccount.getPersonnel() != null) {
            return personnelRetroRepository.query(new PersonnelById(currentAccount.getPersonnel().getId()))
                    .onBackpressureBuffer();
        }
        return Observable.just(new ArrayList<Personnel>() {{
            add(currentAccount.getPersonnel());
        }});
    }

    /**
     * Requests the available stopping reasons for a task.
     *
     * @return Observable containing a list of all available stop reasons
     */
    private Observable<List<StopReason>> stopReasonObservable() {
        return stopReasonRetroRepository.query(new AllStopReasons())
                .onBackpressureBuffer();
    }

    /**
     * Loads the stop reasons and replaces the stored stop reasons in the AtelierDatabase with them.
     *
     * @param userObservable Observable containing the stop reasons
     */
    @SuppressWarnings("unchecked")
    private void loadStopReasons(Observable<List<StopReason>> userObservable) {
        Subscription s = userObservable
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stopReasons -> {
                    currentReasons = stopReasons;
                }, errorUtils::onError, () -> {
                    Subscription s1 = stopReasonRepository.query(new RealmAllStopReasons())
                            .concatMap(stopReasons1 -> {
                                // Stored reasons not in the new list are removed (removeAll uses
                                // equals), then the new list is added.
                                stopReasons1.removeAll(currentReasons);
                                return stopReasonRepository.remove(stopReasons1);
                            })
                            .concatMap(result -> stopReasonRepository.add(currentReasons))
                            .subscribe();
                    getSubscriptions().add(s1);
                });
        getSubscriptions().add(s);
    }

    /**
     * Loads remoteData to the current user and saves it to the AtelierDatabase. The user's ID in the
     * shared preferences storage has to correspond to any user's ID at the local AtelierDatabase to
     * receive the expected payload.
     *
     * @param userObservable Observable containing the current user's ID
     */
    private void loadPersonnel(Observable<List<Personnel>> userObservable, final Runnable doneAction) {
        // Fetching and storing run on the io scheduler. Only the final step, which keeps the
        // refreshed account and runs doneAction, is switched to the main thread.
        Subscription s = userObservable
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .concatMap(personnels -> {
                    // Only the first personnel of the response is used; the list must contain at
                    // least one element.
                    currentAccount.setPersonnel(personnels.get(0));
                    checkAttendance(currentAccount.getPersonnel().getAttendanceStatus());
                    // Zipping with a single true yields exactly one pair once the account update
                    // emits; the Boolean is not read.
                    return Observable.zip(realmAccountRepository.update(currentAccount),
                            Observable.just(true), Pair::create);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    // doneAction runs only after the refreshed account is stored, so the loaders
                    // it starts see the new personnel.
                    currentAccount = pair.first;
                    doneAction.run();
                }, errorUtils::onError);
        getSubscriptions().add(s);
    }

    /**
     * Loads all planned tasks and stores them in the database.
     *
     * @param plannedTaskObservable Observable to load the current remoteData for planned tasks
     */
    private void loadPlannedTasks(Observable<List<Planning>> plannedTaskObservable) {
        Subscription s = plannedTaskObservable
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(plannings -> {
                    // Only the last emitted list is kept; the work below starts when the stream
                    // completes.
                    plannedTasks = plannings;
                }, errorUtils::onError, () -> {
                    //collect all locations from all the planning items and save them
                    Set<Integer> locationIds = new HashSet<>();
                    // The location ids of the planned files are collected; the set drops
                    // duplicates.
                    for (Planning planning : plannedTasks) {
                        if (planning != null && planning.getFile() != null && planning.getFile().getLocationId() != null) {
                            locationIds.add(planning.getFile().getLocationId());
                        }
                    }
                    // Files are reloaded only when the stored planning location filters report a
                    // change.
                    if (preferenceHelper.setPlannedTasksLocationFilters(currentAccount, locationIds.toArray(new Integer[locationIds.size()]))) {
                        rxEventBus.post(new ReloadFilesEvent());
                    }

                    // Stored plannings not in the new list are removed (removeAll uses equals),
                    // then the new list is added.
                    realmPlanningRepository.query(new RealmPlanningAll())
                            .concatMap(currentPlannings -> {
                                currentPlannings.removeAll(plannedTasks);
                                return realmPlanningRepository.remove(currentPlannings);
                            })
                            .concatMap(result -> realmPlanningRepository.add(plannedTasks))
                            .subscribe(elements -> {

                            }, errorUtils::onError, () -> {

                                // This first call shows the previous planningItems.
                                // loadPlannedTasksFiles rebuilds the list and calls
                                // processPlannedTasksData again when it completes.
                                processPlannedTasksData();
                                loadPlannedTasksFiles();
                            });
                });
        getSubscriptions().add(s);
    }

    @SuppressWarnings("ConstantConditions")
    private void loadPlannedTasksFiles() {
        planningItems = new ArrayList<>();
        Subscription s = Observable.from(plannedTasks)
                .concatMap(p1 -> {
                    return Observable.zip(Observable.just(p1),
                            fileRetroRepository.query(new FileById(p1.getRepairTask().getFileId()))
                                    .concatMap(fileOverview -> Observable.just(fileOverview.getFiles())),
                            Pair::create);
                })
                .filter(pair -> {
                    // Only the first file of the response is used; it must exist.
                    List<File> files = pair.second;

                    Integer personnelLocationId = currentAccount.getPersonnel().getLocationId();
                    // A planning is kept when the personnel has a location, when its file's
                    // location is in the filter, or when the filter is exactly {0}.
                    return personnelLocationId != null ||
                            Arrays.asList(locations).contains(files.get(0).getLocationId()) ||
                            (locations.length == 1 && locations[0] == 0);
                })
                .concatMap(p1 -> {
                    // The file is stored before the planning item is built. concatMap keeps the
                    // order of the plannings.
                    return Observable.zip(Observable.just(p1.first),
                            realmFileRepository.add(p1.second.get(0)), Pair::create);
                })
                .map(filePlanningPair -> new PlanningItem(filePlanningPair.second, filePlanningPair.first))
                .subscribe(planningItem -> {
                    planningItems.add(planningItem);
                }, errorUtils::onError, this::processPlannedTasksData);
        getSubscriptions().add(s);
    }

    /**
     * Retrieves and stores all module related configs. Configs can be mobile, web or shared by the
     * modules who get their configs from the server.
     */
    private void loadConfigs(boolean init) {
        //load all configs only during the login
        if (!init) {
            return;
        }
        Subscription s = configRetroRepository.query(new MultipleConfigsByName(
                "SHOW_ATR_TIME",
                "IGNORE_ACTIVITY_LAPSE",
                "ATR_SHOW_ABILITIES",
                "ATR_FILE_CARD_LABEL",
                "ATR_PLAN_CARD_LABEL",
                "ATR_EMPLOYEE_CHECKIN",
                "MAX_DOCUMENT_SIZE",
                "ALLOW_VEHICLE_CHECKIN_FROM_ATR",
                "ATR_USER_CAN_ADD_CHECKLIST",
                "GROUP_NAME",
                "WORKSHOP_JOB_STATUS_CHANGEABLE_FROM_TASKTYPES",
                "WORKSHOP_JOB_STATUSES_CHANGEABLE_TO"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(configs -> {
                    for (Config c : configs) {
                        // These values are saved as strings, and only when present.
                        switch (c.getName()) {
                            case "ATR_SHOW_ABILITIES":
                            case "ATR_EMPLOYEE_CHECKIN":
                            case "SHOW_ATR_TIME":
                            case "MAX_DOCUMENT_SIZE":
                            case "IGNORE_ACTIVITY_LAPSE":
                                if (c.getValue() == null)
                                    continue;
                                preferencesUtil.save(c.getName(), c.getValue());
                                break;
                            case "ATR_FILE_CARD_LABEL":
                                if (c.getDecodedValue() == null) {
                                    continue;
                                }
                                // The decoded label map is handed to the view; for plan cards it
                                // is also kept in planCardLabelMap.
                                getMvpView().setFileCardLabelMap(c.getDecodedValue());
                                break;
                            case "ATR_PLAN_CARD_LABEL":
                                if (c.getDecodedValue() == null) {
                                    continue;
                                }
                                getMvpView().setPlanCardLabelMap(c.getDecodedValue());
                                setPlanCardLabelMap(c.getDecodedValue());
                                break;
                            case "ALLOW_VEHICLE_CHECKIN_FROM_ATR":
                                // Boolean.valueOf gives false for null and for any text other than
                                // "true", ignoring case.
                                preferencesUtil.save(c.getName(), Boolean.valueOf(c.getValue()).booleanValue());
                                break;
                            case "ATR_USER_CAN_ADD_CHECKLIST":
                                preferencesUtil.save(c.getName(), Boolean.valueOf(c.getValue()).booleanValue());
                                break;
                            case "GROUP_NAME":
                                if (c.getValue() == null) continue;
                                preferencesUtil.save(c.getName(), c.getValue());
                                updateLastRefreshView();
                                break;
                            case "WORKSHOP_JOB_STATUS_CHANGEABLE_FROM_TASKTYPES":
                            case "WORKSHOP_JOB_STATUSES_CHANGEABLE_TO":
                                if (c.getValue() == null) continue;
                                // Saved as integer arrays; checkTaskType reads them back under the
                                // same names.
                                preferencesUtil.saveArray(c.getName(), c.getIntArray());
                                break;
                        }
                    }
                }, errorUtils::onError);
        getSubscriptions().add(s);
    }

    @SuppressWarnings("ConstantConditions")
    private void setPlanCardLabelMap(Map<String, String> map) {
        planCardLabelMap = map;
    }

    /**
     * Processes the loaded repair activity payload by getting the inner object repair task. Then
     * this method calls the calculation methods getHowLongWorkingActiveTask, getPercentageActiveTask,
     * and getRestingTimeActiveTask to perform further operations (such as resting time) with the
     * received remoteData. A new ActiveRepairActivity object is added to the ActiveRepairActivity object list
     * for every activity.
     */
    private void processActiveRepairActivitiesData() {
        // With no running activities, the location filters taken from activities are reset to an
        // empty array.
        if (currentActivities.isEmpty()) {
            withView(view -> {
                view.hideRefreshing();
                view.hideActiveTasks();
            });
            preferenceHelper.setRepairActivitiesLocationFilters(currentAccount, new Integer[0]);
            return;
        }
        List<ActiveRepairActivity> activeRepairActivityList = new ArrayList<>();
        Set<Integer> locationIds = new HashSet<>();
        try {
            for (int i = 0; i < currentActivities.size(); i++) {
                // An exception while building one card only skips that activity. The outer catch
                // for IndexOutOfBoundsException ends the loop but keeps the cards already built.
                try {
                    RepairActivity activity = currentActivities.get(i);
                    // Files were appended in the order of the activities, so a missing file for
                    // index i means that activity gets no card.
                    File atrFile = activitiesFile.size() > i ? activitiesFile.get(i) : null;
                    if (atrFile == null) {
                        continue;
                    }
                    if (atrFile.getLocationId() != null) {
                        locationIds.add(atrFile.getLocationId());
                    }
                    List<RepairActivity> previousTaskActivities = previousActivities.get(i);
                    ActiveRepairActivity activeActivity = new ActiveRepairActivity();

                    activeActivity.setFileId(atrFile.getId() == null ? 0 : atrFile.getId());
                    activeActivity.setActivityId(activity.getId() == null ? 0 : activity.getId());
                    activeActivity.setType(activity.getRepairTask().getType());
                    activeActivity.setTypeId(activity.getRepairTask().getTypeId() == null ? 0 : activity.getRepairTask().getTypeId());
                    activeActivity.setPlannedTimeInMinutes(activity.getRepairTask().getPlannedTimeInMinutes());
                    // An order or block number of 0 is shown as "---".
                    activeActivity.setOrderNr(atrFile.getOrderNr() == 0 ? "---" : String.valueOf(atrFile.getOrderNr()));
                    activeActivity.setBlockNr(atrFile.getBlockNr() == 0 ? "---" : String.valueOf(atrFile.getBlockNr()));

                    activeActivity.setChargeId(activity.getRepairTask().getChargeId());
                    activeActivity.setChargeType(activity.getRepairTask().getChargeType());

                    if (atrFile.getVehicle() != null) {
                        activeActivity.setLicensePlate(atrFile.getVehicle().getLicensePlate().isEmpty() ?
                                "---" : atrFile.getVehicle().getLicensePlate());
                    }
                    String model = atrFile.getVehicle() == null ||
                            atrFile.getVehicle().getModel() == null ||
                            atrFile.getVehicle().getModel().getName().isEmpty() ?
                            "---" : atrFile.getVehicle().getModel().getName();
                    activeActivity.setModel(model);
                    String owner = atrFile.getOwner() == null || atrFile.getOwner().getName().isEmpty() ? "---" : atrFile.getOwner().getName();
                    activeActivity.setOwner(owner);
                    activeActivity.setStart(DateUtils.dateToString(activity.getStart()));

                    double workingTime = getHowLongWorkingActiveTask(activity, previousTaskActivities);
                    double percentage;
                    double restingTime;
                    // An atr time of 0 means the task's general time is used as the planned
                    // minutes; otherwise the atr time is used. For example, 30 planned minutes and
                    // 45 minutes worked give 150%, capped to 100, and a resting time of -900000
                    // ms, raised to 0.
                    if (activity.getRepairTask().getAtrTime() == 0) {
                        percentage = getPercentageActiveTask(workingTime, activity.getRepairTask().getTime());
                        restingTime = getRestingTimeActiveTask(workingTime, activity.getRepairTask().getTime());
                    } else {
                        percentage = getPercentageActiveTask(workingTime, activity.getRepairTask().getAtrTime());
                        restingTime = getRestingTimeActiveTask(workingTime, activity.getRepairTask().getAtrTime());
                    }
                    percentage = percentage > 100 ? 100 : percentage;
                    activeActivity.setPercentage(percentage);
                    restingTime = restingTime < 0 ? 0 : restingTime;
                    activeActivity.setRestingTime(restingTime);
                    activeRepairActivityList.add(activeActivity);
                } catch (NullPointerException e) {
                    Log.e("app", e.getMessage(), e);
                }
            }
        } catch (IndexOutOfBoundsException e) {
            Log.e("app", "Exception in OverviewPresenter: ", e);
        }
        withView(OverviewView::hideRefreshing);
        // This event feeds the activity part of the zip in attachView, which hides the refresh
        // indicator once the files and planning events have arrived too.
        rxEventBus.post(new ActiveActivityRequestFinished());
        // While a search text is set, neither the activity cards nor the location filters derived
        // from them are replaced.
        if (filterText == null || filterText.isEmpty()) {
            getMvpView().showActiveRepairActivities(activeRepairActivityList);
            // A ReloadFilesEvent is posted only when the stored filters report a change, so an
            // unchanged set does not reload the files again.
            if (preferenceHelper.setRepairActivitiesLocationFilters(currentAccount,
                    locationIds.toArray(new Integer[locationIds.size()]))) {
                rxEventBus.post(new ReloadFilesEvent());
            }
        }
    }

    /**
     * Gets the progress in percent of the current activity/ work session.
     *
     * @param realTime    duration in milliseconds the task has been worked on
     * @param plannedTime Planned time in minutes for a certain task
     * @return the percentage (100% means, you have reached 100% of the planned time)
     */
    private double getPercentageActiveTask(double realTime, float plannedTime) {
        // Planned minutes are converted to ms (x 60000). For example, 5400000 ms worked of 60
        // planned minutes gives 150. A planned time of 0 divides a double by zero and gives
        // Infinity, which the caller caps to 100.
        return (realTime / (plannedTime * 60000D)) * 100;
    }

    /**
     * Calculates the total working time of a task: the time since the running activity started
     * plus the durations of the previous activities of the same task.
     *
     * @param ra RepairActivity that is running right now
     * @param previousTaskActivities List of previous repair activities of the same task
     * @return total working time in milliseconds
     */
    private double getHowLongWorkingActiveTask(RepairActivity ra, List<RepairActivity> previousTaskActivities) {
        double endTime;
        // Time from the running activity's start until now, in ms.
        endTime = System.currentTimeMillis() - ra.getStart().getTime();
        // Each earlier activity needs both start and end. For example, 20 minutes running plus
        // earlier 30 and 15 minutes gives 3900000 ms.
        for (RepairActivity r : previousTaskActivities) {
            endTime += r.getEnd().getTime() - r.getStart().getTime();
        }
        return endTime;
    }

    /**
     * Calculates the time remaining for a work session based on the worked and the planned time.
     * If the worked time is below the planned time, the result is the number of milliseconds the
     * mechanic still has to complete the task. In case the work time overshoots the planned time,
     * the result is negative.
     *
     * @param workTime Calculated time the mechanic has been working on this task
     * @param plannedTime Planned time in minutes for a certain task
     * @return time remaining or time exceeded according to the workTime/ plannedTime ratio
     */
    private double getRestingTimeActiveTask(double workTime, double plannedTime) {
        // For example, 60 planned minutes and 2700000 ms worked give 900000 ms left; overshooting
        // gives a negative result.
        return plannedTime * 60000D - workTime;
    }

    /**
     * This method checks if a user entered a search term and filters out any ActiveFile object
     * from the results. Otherwise it notifies the holding card view that a new item has been added
     * to the ActiveFile object list.
     */
    private void processActiveFilesData() {
        // With a search text the fresh files go through filter; otherwise the full list is shown.
        if (filterText != null && !filterText.isEmpty())
            filter(filterText);
        else if (getMvpView() != null) {
            getMvpView().showActiveFiles(activeFiles, false);
        }
        withView(OverviewView::hideRefreshing);
    }


    /**
     * This method checks if a user entered a search term and filters out any PlanCard object
     * from the results. Otherwise it notifies the holding card view that a new item has been added
     * to the PlanCard object list.
     */
    private void processPlannedTasksData() {
        // Planned tasks show only when items exist; otherwise the section is hidden.
        if (planningItems != null && planningItems.size() > 0) {
            if (filterText != null && !filterText.isEmpty()) {
                filter(filterText);
            } else if (getMvpView() != null) {
                withView(view -> {
                    view.showPlannedTasks(planningItems, false);
                });
            }
        } else if (getMvpView() != null) {
            withView(OverviewView::hidePlannedTasks);
        }
        withView(OverviewView::hideRefreshing);
    }

    /**
     * Creates an observer listening to the ReloadDataEvent and loading all data again.
     */
    private void watchReloadEvent() {
        Subscription s = rxEventBus.filteredObservable(ReloadData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reloadData -> {
                    // A full reload runs on the first refresh or when auto refresh is allowed;
                    // otherwise only the tasks reload, when due. The spinner shows only when the
                    // event asks for a reload.
                    if (preferenceHelper.isFirstRefresh() || preferenceHelper.autoRefreshDataAllowed()) {
                        if (isViewAttached() && reloadData.isReload()) {
                            getMvpView().showRefreshing();
                        }
                        loadData(false);
                    } else if (preferenceHelper.shouldRefreshTasks()) {
                        refreshTasks();
                    }
                }, errorUtils::onError);
        getSubscriptions().add(s);
    }

    private void watchReloadFilesEvent() {
        Subscription s = rxEventBus.filteredObservable(ReloadFilesEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reloadFilesEvent -> {
                    // Files reload only while a view is attached.
                    if (isViewAttached()) {
                        getMvpView().showRefreshing();
                        reloadActiveFiles();
                    }
                }, errorUtils::onError);
        getSubscriptions().add(s);
    }


    void backPressed() {
        String modus = preferencesUtil.load("modus", "");
        if (modus.equals("modus_multiple")) {
            withView(OverviewView::showDialogLogout);
        } else {
            withView(OverviewView::close);
        }
    }

    void searchForUpdates(boolean forceUpdate, Integer apkVersion) {
        Subscription subscription = retroUpdateModel.checkForUpdate(forceUpdate)
                .subscribe(updateAvailable -> {
                    if (!updateAvailable) {
                        if (forceUpdate) {
                            getMvpView().showMessage(R.string.update_none_available);
                        }
                        return;
                    }

                    long millisSinceLastRejection = millisSinceLastUpdateRejection();
                    // 6 hours = 21600000 ms. With no refusal stored the timestamp is 0, so the
                    // elapsed time is large and the dialog shows.
                    boolean more6hours = millisSinceLastRejection > 6 * 60 * 60 * 1000;
                    // A forced check always shows the dialog; otherwise it shows at most once per
                    // 6 hours after a refusal.
                    if (forceUpdate || more6hours) {
                        // Tell the user that an update is available
                        getMvpView().uploadDialog(forceUpdate, apkVersion);
                    }
                }, errorUtils::onError);
        getSubscriptions().add(subscription);
    }

    long millisSinceLastUpdateRejection() {
        long lastUpdateTimestamp = preferencesUtil.loadLong("key_refused_new_version_timestamp", 0L);
        return System.currentTimeMillis() - lastUpdateTimestamp;
    }

    void startLabelScanning() {
        if (isViewAttached()) {
            getMvpView().initiateScan();
        }
    }

    void labelScanned(String label) {
        if (!isViewAttached()) {
            return;
        }
        // Only integer labels are searched, by order number.
        if (ObjectUtils.isInt(label)) {
            Subscription subscription = realmFileRepository.query(new FileByOrderNr(Integer.parseInt(label)))
                    .subscribe(atrFiles -> {
                        if (atrFiles.size() > 0) {
                            if (activeFiles == null) {
                                activeFiles = new ArrayList<>();
                            }
                            labelFileId = atrFiles.get(0).getId();
                            if (!CollectionUtils.contains(activeFiles, file -> file != null && file.getId().equals(atrFiles.get(0).getId()))) {
                                activeFiles.add(atrFiles.get(0));
                            }
                            filter(atrFiles.get(0).getOrderNr().toString());
                            if (isViewAttached()) {
                                getMvpView().registerContentObserver();
                            }
                        } else {
                            // Unknown locally, so the file is fetched from the server by order
                            // number.
                            Subscription s = fileRetroRepository.query(new RetroFileByOrderNr(Integer.parseInt(label), true))
                                    .subscribe(fileOverview -> {
                                        if (fileOverview.getFiles().size() > 0) {
                                            file = fileOverview.getFiles().get(0);
                                            activeFiles.add(file);
                                            filter(file.getOrderNr().toString());
                                            if (isViewAttached()) {
                                                getMvpView().registerContentObserver();
                                            }
                                        } else if (isViewAttached()) {
                                            getMvpView().showErrorMessage(R.string.overview_label_pictures_not_found);
                                        }
                                    }, errorUtils::onError);
                            getSubscriptions().add(s);
                        }
                    });
            getSubscriptions().add(subscription);
        } else {
            getMvpView().showErrorMessage(R.string.overview_label_pictures_invalid);
        }
    }

    void addDocument(Uri imageUri) {
        String image = fileUtil.queryMediaStoreForPath(imageUri);
        // Needs a readable path and a file chosen earlier by openFile or a scanned label.
        if (image == null || image.trim().isEmpty() || labelFileId == null) {
            return;
        }
        Subscription subscription = realmDocumentRepository.query(new RealmDocumentByPath(image))
                .concatMap(documents -> {
                    if (documents.size() > 0) {
                        // A path already stored emits null, which the subscriber below skips.
                        return Observable.just(null);
                    }

                    // Store the document locally and get the Document object in return
                    Document document = new Document();
                    document.setPath(image);
                    document.setFileId(labelFileId);
                    document.setCategoryNr(8);
                    document.setType("image");

                    return realmDocumentRepository.add(document);
                })
                .subscribe(document -> {
                    if (document == null) {
                        // The document has not been saved because it already exists in the database
                        return;
                    }

                    // We need to upload the document to the API
                    preferencesUtil.save("pictures_to_upload", true);
                }, errorUtils::onError);
        getSubscriptions().add(subscription);
    }

    boolean hasPersonnelLocation() {
        String modus = preferencesUtil.load("modus", "");
        // Single-user mode needs a personnel location. Multi-user mode also returns true when no
        // account is logged in.
        if (modus.equals("modus_single") &&
                currentAccount != null && currentAccount.getPersonnel() != null && currentAccount.getPersonnel().getLocationId() != null) {
            return true;
        } else if (modus.equals("modus_multiple") &&
                (currentAccount == null || (currentAccount.getPersonnel() != null && currentAccount.getPersonnel().getLocationId() != null))) {
            return true;
        }
        return false;
    }

    @Override
    public void networkError(NetworkErrorEvent networkErrorEvent) {
        // While paused, network errors are not reported.
        if (!paused) {
            super.networkError(networkErrorEvent);
            withView(OverviewView::hideRefreshing);
        }
    }

    @Override
    public void authError() {
        // While paused, auth errors are not reported.
        if (!paused) {
            super.authError();
        }
    }

    @Override
    public void appVersionTooOldError() {
        if (!isViewAttached()) {
            return;
        }
        withView(OverviewView::hideRefreshing);
        ((BaseActivity) getMvpView()).showDialogError(
                getMvpView().getString(R.string.error_api_auth_title),
                getMvpView().getString(R.string.error_version_too_old),
                R.string.OK,
                () -> searchForUpdates(true, null),
                R.string.force_update,
                () -> startUpdate(true));
    }

    @Override
    public void inActiveError(DeviceInActiveErrorEvent event) {
        super.inActiveError(event);
        withView(OverviewView::hideRefreshing);
    }

    @Override
    public void unknownError(ErrorEvent errorEvent) {
        // While paused, unknown errors are not reported.
        if (!paused) {
            super.unknownError(errorEvent);
            withView(OverviewView::hideRefreshing);
        }
    }

    void setPlanningFileAndStartActivityCheck(Planning planning, OverviewActivity overviewActivity) {
        Subscription subscription =
                realmFileRepository.query(new RealmFileById(planning.getRepairTask().getFileId()))
                        .subscribe(files -> {
                            if (files == null || files.isEmpty() || files.get(0) == null) {
                                return;
                            }
                            planning.setFile(files.get(0));
                            if (files.get(0).getStatus() != null) {
                                overviewActivity.startActivityCheck(TaskActivity.getStartIntent(overviewActivity.getBaseContext(),
                                        planning.getRepairTask().getId(), files.get(0).getStatus().getName(), true));
                            }
                        });
        getSubscriptions().add(subscription);
    }

    public void startUpdate(boolean forceUpdate) {
        int apkVerCode;
        OverviewView view = getMvpView();
        if (!isViewAttached() || view == null) {
            // Without a view, -2 is passed on as the version code.
            apkVerCode = -2;
        } else {
            apkVerCode = view.getApkVersion();
        }
        startUpdate(forceUpdate, apkVerCode);
    }

    public void startUpdate(boolean forceUpdate, int apkVerCode) {
        // Retrieve latest download from pref storage
        int latestDownload = preferencesUtil.load("key_new_version", -1);
        // A stored download is reused only when not forced and its version equals the given code;
        // -1 means nothing is stored.
        boolean alreadyDownloaded = !forceUpdate && latestDownload != -1 && latestDownload == apkVerCode;
        if (forceUpdate) {
            getMvpView().showProgressDownload();
        } else {
            if (alreadyDownloaded) {
                getMvpView().showMessage(R.string.update_download_already_downloaded);
            }
        }

        Subscription subscription = retroUpdateModel.downloadUpdate(event -> {

                }, throwable -> {
                    getMvpView().showErrorMessage(R.string.update_download_fail_content);
                },
                alreadyDownloaded)
                .subscribe(
                        file -> {
                            if (getMvpView() != null) {
                                getMvpView().dismissProgressDownload();
                                getMvpView().showInstallView(file);
                            }
                        },
                        throwable -> withView(view -> {
                            view.dismissProgressDownload();
                            view.showErrorMessage(R.string.update_download_fail_content);
                        })
                );
        getSubscriptions().add(subscription);
    }


    public void showNotifications() {
        getMvpView().showNotifications();
    }

    public void checkTimeDrift() {
        long lastTimeDriftCheck = preferenceHelper.getLastTimeDriftCheck();
        long now = System.currentTimeMillis();
        long noCheckTime = now - lastTimeDriftCheck;

        // Only check every 7 days
        boolean needsCheck = noCheckTime >= (1000 * 60 * 60 * 24 * 7);
        if (!needsCheck) {
            return;
        }

        // Check server time and confirm the result is valid
        serverTimeRetroRepository.query(new ServerTimeSpecification())
                .subscribe(serverTimeOverview -> {
                    // On a non-OK status or an error the check is not marked done, so the next
                    // call tries again.
                    if (!ApiStatuses.OK.toString().equals(serverTimeOverview.getStatus())) {
                        return;
                    }
                    // The server reports Unix seconds, converted here to milliseconds.
                    long serverTime = serverTimeOverview.getCurrentUnixTime() * 1000L;

                    // Mark check as done
                    long end = System.currentTimeMillis();
                    // The midpoint of request start and answer estimates the device time at the
                    // server's reply. For example, now = 1000 and end = 1400 give 1200.
                    preferenceHelper.setLastTimeDriftCheck((now + end) / 2);

                    // Check if server and device time differ by more than 3 minutes
                    long drift = Math.abs(serverTime - ((now + end) / 2));
                    // 3 minutes = 180000 ms.
                    long allowed = 1000 * 60 * 3;
                    boolean hasDrift = drift > allowed;

                    if (!hasDrift) {
                        return;
                    }

                    if (getMvpView() != null) {
                        getMvpView().showTimeHasDriftedDialog();
                    }
                }, throwable -> {

                });
    }

    /**
     * Retrieves the active account - if one exists - and passes the {@link Account} object to the
     * callback, or a null value when no active account exists.
     *
     * @param callback the callback will receive a {@link Account} object or null if no active account exists
     */
    public void withActiveAccount(RealmActiveAccountCallback callback) {
        if (callback == null) {
            return;
        }
        realmAccountRepository.query(new RealmActiveAccount())
                .subscribe(accounts -> {
                    // The callback gets null when no active account exists.
                    if (CollectionUtils.isEmpty(accounts)) {
                        callback.withActiveAccount(null);
                        return;
                    }
                    callback.withActiveAccount(accounts.get(0));
                });
    }

    /* ********** Maintenance Stuff ********** */

    /**
     * Check if the app has just been updated and whether it shouldn't be forced to log in again.
     */
    void checkIfUpdated() {
        //immediately call the server and check the "FORCE_LOGIN_AFTER_MOBILE_UPDATE" config
        Subscription s = configRetroRepository.query(new MultipleConfigsByName("FORCE_LOGIN_AFTER_MOBILE_UPDATE"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(configs -> {
                    boolean found = false;
                    for (Config c : configs) {
                        // The value is saved before checkForceLogout reads it back from the
                        // preferences.
                        if ("FORCE_LOGIN_AFTER_MOBILE_UPDATE".equals(c.getName())) {
                            found = true;
                            boolean value = Boolean.valueOf(c.getValue());
                            preferencesUtil.save("FORCE_LOGIN_AFTER_MOBILE_UPDATE", value);
                            checkForceLogout();
                        }
                    }
                    // Without the config the app version is stored and no logout is forced.
                    if (!found) {
                        preferenceHelper.setStoredAppVersion();
                    }
                }, errorUtils::onError);
        getSubscriptions().add(s);
    }

    /**
     * Check if we should log out.
     */
    private void checkForceLogout() {
        boolean forceLogin = preferencesUtil.load("FORCE_LOGIN_AFTER_MOBILE_UPDATE", false);
        if (!forceLogin) {
            // Business as usual
            preferenceHelper.setStoredAppVersion();
            return;
        }

        // Check whether the stored version is older than the version that forces a logout
        int current = preferenceHelper.getStoredAppVersion();
        int upgrade = 2123091108;
        if (current >= upgrade) {
            // Not eligible for forced logout
            preferenceHelper.setStoredAppVersion();
            return;
        }

        // We have to force logout :(
        logOut();
        preferenceHelper.setStoredAppVersion();
    }

    /**
     * Gets the day colours from the server.
     *
     * @return an Observable that emits the day colours
     */
    public Observable<DayColorOverview> loadDayColours() {
        return dayColourRetroRepository.query(new AllDayColours());
    }

    /**
     * Stores the current day colours in shared preferences for user settings.
     */
    public void saveDayColours(String[] dayColours, String[] dayLabelsArr) {
        preferenceHelper.setDayColours(dayColours, dayLabelsArr);
    }

    private void loadStatuses() {
        Subscription s = statusRetroRepository.query(new AllStatuses())
                .subscribe(statuses -> {
                    // An empty or null list leaves the stored statuses unchanged; errors while
                    // storing are ignored.
                    if (CollectionUtils.isEmpty(statuses)) {
                        return;
                    }
                    realmStatusRepository.add(statuses)
                            .subscribe(s1 -> {
                                //empty
                            }, error -> {
                                // Consume
                            });
                }, errorUtils::onError);
        getSubscriptions().add(s);
    }

    public void checkTaskType(Context context, final int activityId, final boolean completed) {
        Integer[] changeableFromTypeIds = preferencesUtil.loadArray("WORKSHOP_JOB_STATUS_CHANGEABLE_FROM_TASKTYPES", new Integer[0]);
        final Integer[] changeableToStatusIds = preferencesUtil.loadArray("WORKSHOP_JOB_STATUSES_CHANGEABLE_TO", new Integer[0]);
        // Without configured target statuses the activity is stopped directly.
        if (changeableToStatusIds.length == 0) {
            stopRepairActivity(activityId, completed);
            return;
        }

        Subscription s = realmActivityRepository.query(new RealmActivity(activityId))
                .concatMapIterable(repairActivities -> repairActivities)
                .firstOrDefault(null)
                .subscribe(activity -> {
                    // The status dialog appears only for task types in the configured list.
                    if (activity != null && activity.getRepairTask() != null && CollectionUtils.contains(changeableFromTypeIds, activity.getRepairTask().getTypeId())) {
                        showChangeStatusDialog(context, activity, completed, changeableToStatusIds);
                    } else {
                        stopRepairActivity(activityId, completed);
                    }
                }, errorUtils::onError);
        getSubscriptions().add(s);
    }

    private void showChangeStatusDialog(Context context, final RepairActivity activity, final boolean completed, Integer[] changeableToStatusIds) {
        final String[] options = new String[changeableToStatusIds.length];

        realmStatusRepository.query(new RealmStatusesByIds(changeableToStatusIds))
                .subscribe(statuses -> {

                    for (int i = 0; i < changeableToStatusIds.length; i++) {
                        final int index = i;
                        Status status = CollectionUtils.findFirst(statuses,
                                item -> item.getId().equals(changeableToStatusIds[index]));
                        // Options keep the configured order so a tapped position maps to the same
                        // index; unknown ids are shown as "--".
                        options[i] = status == null ? "--" : status.getName();
                    }

                    new AlertDialog.Builder(context)
                            .setTitle(R.string.dialog_title_change_job_status)
                            .setItems(options, (dialogInterface, pos) -> {
                                dialogInterface.dismiss();

                                if (pos < 0 || pos >= changeableToStatusIds.length) {
                                    stopRepairActivity(activity.getId(), completed);
                                    return;
                                }

                                Status status = CollectionUtils.findFirst(statuses,
                                        item -> item.getId().equals(changeableToStatusIds[pos]));
                                // A null status makes setFileStatus stop the activity without
                                // changing the file.
                                setFileStatus(activity, completed, status);
                            })
                            .setPositiveButton(R.string.dialog_button_keep_job_status, (dialogInterface, i) -> {
                                // The user does not want to change the job status
                                stopRepairActivity(activity.getId(), completed);
                            })
                            .create()
                            .show();

                }, throwable -> stopRepairActivity(activity.getId(), completed));
    }

    private void setFileStatus(RepairActivity activity, boolean completed, Status status) {
        // The status of a file can be changed when stopping an activity.
        Integer fileId = activity.getRepairTask().getFileId();
        if (fileId == null || status == null) {
            stopRepairActivity(activity.getId(), completed);
            return;
        }
        final Subscription s = realmFileRepository.query(new RealmFileById(fileId))
                .subscribe(fileArr -> {
                    if (CollectionUtils.isEmpty(fileArr)) {
                        stopRepairActivity(activity.getId(), completed);
                        return;
                    }
                    // Local update
                    fileArr.get(0).setStatus(status);
                    realmFileRepository.add(fileArr.get(0))
                            .subscribe(file -> {
                                // empty
                            }, Throwable::printStackTrace);

                    // Send only the id and the status of the file to the API
                    File updateFile = new File();
                    updateFile.setId(fileArr.get(0).getId());
                    updateFile.setStatus(status);
                    fileRetroRepository.update(updateFile)
                            .subscribe(file -> {
                                // empty
                            }, errorUtils::onError);

                    // Continue stopping the activity
                    stopRepairActivity(activity.getId(), completed);
                }, throwable -> stopRepairActivity(activity.getId(), completed));
        getSubscriptions().add(s);
    }

    public void doVideoSetUp() {
        addSubscription(awsRetroRepository.query(new AwsBaseUrl())
                .subscribe(awsArr -> {
                    // Only the first entry is used; on an empty answer or an error the stored URL
                    // stays.
                    if (CollectionUtils.isEmpty(awsArr)) {
                        return;
                    }

                    preferenceHelper.setAwsBaseUrl(awsArr.get(0));
                }, throwable -> {
                    // empty
                }));
    }
}
