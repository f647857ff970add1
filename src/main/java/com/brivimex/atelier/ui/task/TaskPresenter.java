/*
 * Drives the screen for one repair task. processData(int, String, String) stores the task id and
 * extras, then processData() queries local Realm data for the task, its activities with their
 * documents, and the people who worked on it, and pushes each part to the view. Each section posts
 * a private marker event, and attachView zips the three so dataLoaded and transitionFinished run
 * only once all have reported. Starting a new activity walks checkInvoices,
 * checkNewRepairActivity, checkInAtr, ensureMileageBeforeStartingRepairActivity and
 * createNewRepairActivity, and any step may stop to show a dialog instead. task, repairActivities,
 * documents and hasRepairOrders are shared by these asynchronous callbacks.
 */
package com.brivimex.atelier.ui.task;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.InputType;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brivimex.atelier.data.api.model.DeviceInActiveErrorEvent;
import com.brivimex.atelier.data.api.model.NetworkErrorEvent;
import com.brivimex.atelier.data.api.model.RepairActivityGroup;
import com.brivimex.atelier.data.api.repository.EstimationRetroRepository;
import com.brivimex.atelier.data.api.repository.FileRetroRepository;
import com.brivimex.atelier.data.api.repository.InvoiceRetroRepository;
import com.brivimex.atelier.data.api.repository.RepairActivityGroupRetroRepository;
import com.brivimex.atelier.data.model.Account;
import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.data.model.ErrorEvent;
import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.data.model.Personnel;
import com.brivimex.atelier.data.model.ReloadData;
import com.brivimex.atelier.data.model.RepairActivity;
import com.brivimex.atelier.data.model.RepairTask;
import com.brivimex.atelier.data.repository.RealmAccountRepository;
import com.brivimex.atelier.data.repository.RealmActivityRepository;
import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.data.repository.RealmTaskRepository;
import com.brivimex.atelier.data.specifications.account.RealmActiveAccount;
import com.brivimex.atelier.data.specifications.document.RealmDocumentsByActivity;
import com.brivimex.atelier.data.specifications.estimation.RepairOrderEstimations;
import com.brivimex.atelier.data.specifications.invoice.OutgoingInvoices;
import com.brivimex.atelier.data.specifications.repairactivity.RealmActiveActivitiesLapse;
import com.brivimex.atelier.data.specifications.repairactivity.RealmActiveActivityByTask;
import com.brivimex.atelier.data.specifications.repairactivity.RealmActivityByTask;
import com.brivimex.atelier.data.specifications.repairtask.RealmRepairTaskByFile;
import com.brivimex.atelier.data.specifications.repairtask.RealmTaskById;
import com.brivimex.atelier.ui.base.BasePresenter;
import com.brivimex.atelier.ui.plannedtasks.PlannedTasksActivity;
import com.brivimex.atelier.utils.CollectionUtils;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.PreferenceHelper;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RealmHelper;
import com.brivimex.atelier.utils.RxEventBus;
import com.brivimex.workshop.R;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import rx.Observable;
import rx.Subscription;

/**
 * Holds state for one task: attachView must run before processData() so the zip in attachView is
 * listening when the marker events are posted.
 */
@SuppressLint("DefaultLocale")
public class TaskPresenter extends BasePresenter<TaskView> {

    private RealmTaskRepository realmTaskRepository;
    private RealmActivityRepository realmActivityRepository;
    private RealmDocumentRepository realmDocumentRepository;
    private RealmAccountRepository realmAccountRepository;
    private RepairActivityGroupRetroRepository repairActivityGroupRetroRepository;
    private FileRetroRepository fileRetroRepository;
    private InvoiceRetroRepository invoiceRetroRepository;
    private EstimationRetroRepository estimationRetroRepository;
    private RxEventBus rxEventBus;
    private ErrorUtils errorUtils;
    private PreferencesUtil preferencesUtil;
    private PreferenceHelper preferenceHelper;

    /**
     * Zero means no task; processData(int, ...) closes the view on zero and leaves this unchanged.
     */
    private int taskId;
    /**
     * Null until the task query emits; createNewRepairActivity and storeMileage read it without a
     * null check, so they need it loaded first.
     */
    private RepairTask task;
    /**
     * Other tasks of the same file, rebuilt from scratch on every getTasks call.
     */
    private List<RepairTask> tasks;

    /**
     * Shown as given, without translation, once the active-activity query for the task emits.
     */
    private String jobStatus;
    /**
     * Fallback label used only when the activities name no personnel.
     */
    private String plannedPersonnel;

    /**
     * Assigned only when the activity query returns at least one row, so null or empty here makes
     * transitionFinished show the placeholder.
     */
    private List<RepairActivity> repairActivities;
    /**
     * Collects documents from every activity's query, dropping duplicates by equals and keeping
     * arrival order; it is never cleared, so repeated emissions only add to it.
     */
    private Set<Document> documents;
    /**
     * Stays null when there is no active account or it has no personnel.
     */
    private Integer currentPersonnelId;

    public TaskPresenter(
            RealmTaskRepository realmTaskRepository,
            RealmActivityRepository realmActivityRepository,
            RealmDocumentRepository realmDocumentRepository,
            RealmAccountRepository realmAccountRepository,
            RepairActivityGroupRetroRepository repairActivityGroupRetroRepository,
            FileRetroRepository fileRetroRepository,
            InvoiceRetroRepository invoiceRetroRepository,
            EstimationRetroRepository estimationRetroRepository,
            RxEventBus rxEventBus,
            ErrorUtils errorUtils,
            PreferencesUtil preferencesUtil
    ){
        super(rxEventBus);
        this.realmTaskRepository = realmTaskRepository;
        this.realmActivityRepository = realmActivityRepository;
        this.realmDocumentRepository = realmDocumentRepository;
        this.realmAccountRepository = realmAccountRepository;
        this.repairActivityGroupRetroRepository = repairActivityGroupRetroRepository;
        this.fileRetroRepository = fileRetroRepository;
        this.invoiceRetroRepository = invoiceRetroRepository;
        this.estimationRetroRepository = estimationRetroRepository;
        this.rxEventBus = rxEventBus;
        this.errorUtils = errorUtils;
        this.preferencesUtil = preferencesUtil;
        // Wraps the same preferences store, so both helpers read the same values.
        this.preferenceHelper = new PreferenceHelper(preferencesUtil);
        this.documents = new LinkedHashSet<>();
    }

    @Override
    public void attachView(TaskView mvpView) {
        super.attachView(mvpView);

        // zip pairs the nth event of each type, so it fires once per set of three; if a section
        // posts twice, the extra event waits for the next round instead of refiring the view
        // callbacks.
        Subscription subscription = Observable.zip(
                rxEventBus.filteredObservable(TaskLoaded.class),
                rxEventBus.filteredObservable(ActivityLoaded.class),
                rxEventBus.filteredObservable(PersonnelLoaded.class),
                (taskLoaded, activityLoaded, personnelLoaded) -> null
        ).subscribe(
            result -> {
                getMvpView().dataLoaded();
                transitionFinished();
            }, errorUtils::onError
        );
        getSubscriptions().add(subscription);
        loadCurrentPersonnelId();
    }

    /**
     * Takes the personnel of the first active account; an empty result or a missing personnel
     * leaves currentPersonnelId as it was.
     */
    private void loadCurrentPersonnelId() {
        realmAccountRepository.query(new RealmActiveAccount()).subscribe(accounts -> {
            if(CollectionUtils.isEmpty(accounts)){
                return;
            }
            Personnel activePersonnel = accounts.get(0).getPersonnel();
            if(activePersonnel == null) {
                return;
            }
            this.currentPersonnelId = activePersonnel.getId();
        });
    }


    /**
     * False until the estimation query returns a non-empty list; read by updateNewActivityButton.
     */
    private boolean hasRepairOrders = false;
    /**
     * Needs task and its file id, so it is called only after the task query has set task.
     */
    private void loadRepairOrderCount() {
        if(this.task == null || this.task.getFileId() == null ){
            return;
        }
        estimationRetroRepository.query(new RepairOrderEstimations(this.task.getFileId())).subscribe(estimations -> {
            hasRepairOrders = !CollectionUtils.isEmpty(estimations);
            // The button state may already have been set by processTaskData; this re-evaluates it
            // with the server answer.
            updateNewActivityButton();
        }, errorUtils::onError);
    }

    /**
     * Only records parameters; the queries run later in processData().
     */
    public void processData(int taskId, String jobStatus, String plannedPersonnel) {
        if(taskId == 0) {
            getMvpView().close();
            return;
        }

        this.taskId = taskId;
        this.jobStatus = jobStatus;
        this.plannedPersonnel = plannedPersonnel;
    }

    /**
     * Starts three independent queries for task, activities and personnel; each posts its own
     * marker event, even on an empty result, so the zip in attachView is not left waiting.
     */
    public void processData(){
        Subscription taskSubscription = realmTaskRepository.query(new RealmTaskById(taskId)).subscribe(taskResults -> {
            // A missing task still posts TaskLoaded before closing, keeping the zip's counts in
            // step.
            if(taskResults.size() == 0){
                rxEventBus.post(new TaskLoaded());
                getMvpView().close();
                return;
            }
            task = taskResults.get(0);

            loadRepairOrderCount();

            // The active-activity lookup decides the currently-active flag before processTaskData
            // renders the task and posts TaskLoaded.
            Subscription activityStatusSubscription =  realmActivityRepository.query(new RealmActiveActivityByTask(taskId)).subscribe(activeActivityResults -> {
                task.setCurrentlyActive(activeActivityResults.size() != 0);
                processTaskData();

                getMvpView().showJobStatus(jobStatus);
                getTasks();
            }, errorUtils::onError);
            getSubscriptions().add(activityStatusSubscription);
        }, errorUtils::onError);
        getSubscriptions().add(taskSubscription);

        // The true flag here and false in the personnel query select different activity sets from
        // the same task.
        Subscription activitySubscription = realmActivityRepository.query(new RealmActivityByTask(taskId, true)).subscribe(repairActivities -> {
            if(repairActivities.size() == 0){
                rxEventBus.post(new ActivityLoaded());
                return;
            }
            this.repairActivities = repairActivities;

            // Each activity gets its own document query; finalI captures the index so only the
            // callback of the last activity shows the list and posts ActivityLoaded. With three
            // activities, indices 0, 1 and 2, only the query with finalI 2 triggers the display,
            // using whatever documents earlier callbacks have added by then.
            for(int i = 0; i < repairActivities.size(); i++) {
                RepairActivity activity = repairActivities.get(i);
                int finalI = i;

                Subscription documentSubscription = realmDocumentRepository.query(new RealmDocumentsByActivity(activity.getId())).subscribe(documentResults -> {
                    documents.addAll(documentResults);
                    if(repairActivities.size() - 1 == finalI) {
                        getMvpView().showActivities(repairActivities, new ArrayList<>(documents));
                        rxEventBus.post(new ActivityLoaded());
                    }
                }, errorUtils::onError);

                getSubscriptions().add(documentSubscription);
            }
        }, errorUtils::onError);
        getSubscriptions().add(activitySubscription);

        // Flattens the activities, keeps one per personnel text (missing personnel maps to an
        // empty key), drops nulls and sorts by name. Activities by B, A, B and one with no
        // personnel give keys B, A and empty, leaving B and A, sorted to A, B and shown as "A, B".
        Subscription personnelSubscription = realmActivityRepository.query(new RealmActivityByTask(taskId, false))
                .flatMapIterable(repairActivities1 -> repairActivities1)
                    .distinct(activity -> {
                        Personnel personnel = activity.getPersonnel();
                        return personnel == null ? "" : personnel.toString();
                    }).map(RepairActivity::getPersonnel)
                    .filter(personnel -> personnel != null)
                .toSortedList((p1, p2) -> p1.toString().compareTo(p2.toString()))
                .subscribe(personnel -> {
                    StringBuilder builder = new StringBuilder();

                    Iterator<Personnel> iterator = personnel.iterator();
                    while(iterator.hasNext()) {
                        builder.append(iterator.next());
                        if(iterator.hasNext()) {
                            builder.append(", ");
                        }
                    }

                    String personnelString = builder.toString();
                    // A blank joined string falls back to the planned personnel, and with none of
                    // those the field is hidden.
                    if(!personnelString.trim().isEmpty()) {
                        getMvpView().showPersonnel(personnelString);
                    } else if(plannedPersonnel != null) {
                        getMvpView().showPersonnel(plannedPersonnel);
                    } else {
                        getMvpView().hidePersonnel();
                    }

                    rxEventBus.post(new PersonnelLoaded());
                }, errorUtils::onError);
        getSubscriptions().add(personnelSubscription);

        // The preference is stored as text defaulting to "true"; any value other than "true",
        // ignoring case, hides the time.
        if(!Boolean.parseBoolean(preferencesUtil.load("SHOW_ATR_TIME", "true"))) {
            getMvpView().hideTime();
        }
    }

    /**
     * Lists the other tasks on the same file, skipping the current one by comparing ids with
     * equals.
     */
    private void getTasks() {
        tasks = new ArrayList<>();

        realmTaskRepository.query(new RealmRepairTaskByFile(task.getFileId()))
                .subscribe((repairTasks) -> {
                    for(RepairTask t : repairTasks) {
                        if(!t.getId().equals(task.getId())) {
                            tasks.add(t);
                        }
                    }

                    getMvpView().showTasks(tasks);
                }, errorUtils::onError);
    }

    private void processTaskData() {
        getMvpView().showType(task.getType());
        // A zero ATR time falls back to the plain time. 135 minutes gives 2 hours and 15; 90.5
        // gives 1 hour and 30, the fraction dropped by the int cast.
        float minutes = task.getAtrTime() == 0 ? task.getTime() : task.getAtrTime();
        int hours = (int) (minutes / 60);
        int remainingMinutes = (int) (minutes % 60);
        getMvpView().showTime(getMvpView().getString(R.string.format_hours_and_minutes, hours, remainingMinutes));

        // Spaces become underscores to form a resource name, so "in progress" looks up
        // task_status_in_progress; an id of 0 means no such string and the raw status is shown.
        int statusResourceId = getMvpView().getStringIdByName(
                "task_status_" + task.getStatus().replaceAll(" ", "_"));
        if (statusResourceId == 0) {
            getMvpView().showStatus(task.getStatus());
        } else {
            getMvpView().showStatus(getMvpView().getString(statusResourceId));
        }

        getMvpView().showComment(task.getComment());
        getMvpView().showChargeId(task.getChargeId());
        getMvpView().showChargeType(task.getChargeTypeTranslation(getMvpView().getContext()));
        // Completed tasks get a red status colour, every other status a teal one.
        getMvpView().showStatusColor(task.getStatus().equals("completed")
                ? Color.argb(255, 183, 28, 28) : Color.argb(255, 0, 121, 107));

        updateNewActivityButton();
        getMvpView().updateVehicleIn(isVehicleIn());

        rxEventBus.post(new TaskLoaded());
    }

    /**
     * Called from both processTaskData and the estimation callback, so whichever finishes last
     * sets the final state; the null check covers a callback arriving with no view. Enabled when
     * repair orders exist or the default language is not Spanish.
     */
    private void updateNewActivityButton(){
        if(getMvpView() == null){
            return;
        }
        if(hasRepairOrders || !isSpanish()) {
            getMvpView().enableNewActivityButton();
        } else {
            getMvpView().disableNewActivityButton();
        }
    }

    /**
     * Opens its own default Realm and closes it on every path; the flag is read before closing
     * because managed objects cannot be read after their Realm closes.
     */
    private boolean isVehicleIn() {
        if(task == null) {
            return false;
        }

        Realm realm = Realm.getDefaultInstance();
        File file = realm.where(File.class).equalTo("id", task.getFileId()).findFirst();
        if(file == null) {
            realm.close();
            return false;
        }

        boolean vehicleIn = file.isVehicleIn();

        realm.close();
        return vehicleIn;
    }

    private boolean isSpanish(){
        Locale spanish = new Locale("es");
        Locale defaultLocale = Locale.getDefault();
        return spanish.getLanguage().equals(defaultLocale.getLanguage());
    }

    /**
     * Every document in the list is taken to share the first one's activity; an empty list throws.
     */
    public void openDocuments(List<Document> documents, int position) {
        getMvpView().showDocumentsView(documents.get(0).getActivityId(), position, documents.size());
    }

    /**
     * Entry to the new-activity chain: invoices found on the file stop it with a dialog, none let
     * it continue.
     */
    public void checkInvoices() {
        if(this.task == null || this.task.getFileId() == null ){
            return;
        }
        // This reseller group skips the invoice check and goes straight on.
        if(resellerIsAudatexUk()) {
            checkNewRepairActivity();
            return;
        }
        invoiceRetroRepository.query(new OutgoingInvoices(this.task.getFileId())).subscribe(invoices -> {
            if(CollectionUtils.isEmpty(invoices)) {
                checkNewRepairActivity();
                return;
            }
            // The invoice query may answer after the view is gone, so the dialog is shown only
            // while attached.
            if (!isViewAttached()) {
                return;
            }
            getMvpView().showInvoicesDetectedDialog();

        },errorUtils::onError);
    }

    public void checkNewRepairActivity() {
        // The lapse is stored as text defaulting to "1"; a non-numeric value makes parseInt throw
        // here.
        int activityLapse = Integer.parseInt(preferencesUtil.load("IGNORE_ACTIVITY_LAPSE", "1"));

        Subscription subscription = realmActivityRepository.query(new RealmActiveActivitiesLapse(activityLapse)).subscribe((activityResults) -> {
            // Any active activity within the lapse shows the multiple-stop view instead of
            // continuing the chain.
            if(activityResults != null && activityResults.size() != 0) {
                getMvpView().showMultipleStopView();
            } else {
                checkInAtr();
            }
        }, errorUtils::onError);
        getSubscriptions().add(subscription);
    }

    /**
     * The default null is safe because equals is called on the literal.
     */
    private boolean resellerIsAudatexUk() {
        return "audatex_uk".equals(preferencesUtil.load("GROUP_NAME", null));
    }

    /**
     * With check-in disabled, or the file already shown in ATR, goes on to the mileage step; a
     * missing local file ends the chain silently, otherwise the auto check-in dialog is shown.
     */
    void checkInAtr() {
        if(!preferencesUtil.load("ALLOW_VEHICLE_CHECKIN_FROM_ATR", false)) {
            ensureMileageBeforeStartingRepairActivity();
            return;
        }

        Realm realm = Realm.getDefaultInstance();
        File file = realm.where(File.class).equalTo("id", getFileId()).findFirst();

        if(file == null) {
            realm.close();
            return;
        }

        if(file.isShowInAtr()) {
            realm.close();
            ensureMileageBeforeStartingRepairActivity();
            return;
        }

        realm.close();

        if(isViewAttached()) {
            getMvpView().showAutoCheckInDialog();
        }
    }

    /**
     * Inside one transaction marks the local file as shown in ATR and sends a partial File
     * carrying only id, flag and the current time as date in; a missing file changes nothing and
     * sends nothing.
     */
    void setInAtr() {
        Realm realm = Realm.getDefaultInstance();

        realm.executeTransaction((r) -> {
            File file = r.where(File.class).equalTo("id", getFileId()).findFirst();
            if(file == null) {
                return;
            }

            file.setShowInAtr(true);

            File fileUpdate = new File();
            fileUpdate.setId(getFileId());
            fileUpdate.setShowInAtr(true);
            fileUpdate.setDateIn(new Date());
            Subscription subscription =
                    fileRetroRepository.update(fileUpdate).subscribe(r2 -> {
                    }, errorUtils::onError);

            getSubscriptions().add(subscription);
        });

        realm.close();
    }

    /**
     * When mileage is required and the file has none at repair, asks for it first; otherwise
     * passes Integer.MIN_VALUE, which createNewRepairActivity treats as no mileage entered.
     */
    public void ensureMileageBeforeStartingRepairActivity() {
        if(preferenceHelper.isMileageRequired() && !hasMileageAtRepair()) {
            withView((v) -> {
                // A one-element array lets the input lambda store a value the positive button
                // lambda reads later.
                final int[] mileage = {0};
                // alwaysCallInputCallback runs the input callback on each edit, so the save button
                // tracks the text: "120" enables it and stores 120, while empty text, 0 or a
                // number too big for int parses to 0 and disables it.
                new MaterialDialog.Builder(v.getContext())
                        .title(R.string.dialog_title_mileage_required)
                        .alwaysCallInputCallback()
                        .input(R.string.dialog_input_hint_mileage_required, 0, false, (dialog, input) -> {
                            int inputMileage = 0;

                            try {
                                inputMileage = Integer.parseInt(input.toString());
                            } catch (Exception e) { }

                            if(inputMileage > 0) {
                                mileage[0] = inputMileage;
                            }

                            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(inputMileage > 0);
                        }).inputType(InputType.TYPE_CLASS_NUMBER)
                        .positiveText(R.string.dialog_button_save)
                        .onPositive((dialog, which) -> {
                            dialog.dismiss();
                            createNewRepairActivity(mileage[0]);
                        }).build().show();
            });
        } else {
            createNewRepairActivity(Integer.MIN_VALUE);
        }
    }

    /**
     * Writes the mileage as text to the local file, sends a partial update with only id and
     * mileage, and leaves the screen once the server answers; a missing file skips all of it.
     */
    private void storeMileage(final int mileage) {
        RealmHelper.executeTransaction((realm) -> {

            File file = realm.where(File.class).equalTo("id", task.getFileId()).findFirst();
            if (file == null) {
                return;
            }

            file.setMileage(String.valueOf(mileage));
            realm.copyToRealmOrUpdate(file);

            File fileUpdate = new File();
            fileUpdate.setId(file.getId());
            fileUpdate.setMileage(file.getMileage());

            addSubscription(fileRetroRepository.update(fileUpdate)
                    .subscribe(result -> {
                        if (getMvpView() instanceof PlannedTasksActivity) {
                            ((PlannedTasksActivity) getMvpView()).onBackPressed();
                        } else {
                            getMvpView().close();
                        }
                    }, errorUtils::onError)
            );
        });
    }

    /**
     * False with no task or no local file, else the file's own answer; the Realm is closed before
     * returning.
     */
    private boolean hasMileageAtRepair() {
        if(task == null) {
            return false;
        }

        boolean hasValue = false;
        Realm realm = Realm.getDefaultInstance();
        File file = realm.where(File.class).equalTo("id", task.getFileId()).findFirst();
        if(file != null) {
            hasValue = file.hasMileageAtRepair();
        }
        realm.close();

        return hasValue;
    }

    /**
     * Takes the first active account, which must exist and have personnel, marks the task active
     * locally, then posts a group holding this one task id, that personnel and the current time as
     * start.
     */
    private void createNewRepairActivity(Integer mileage) {
        getMvpView().showRefreshing();
        Subscription subscription = realmAccountRepository.query(new RealmActiveAccount()).concatMap((accounts) -> {
            Account currentAccount = accounts.get(0);
            RepairActivityGroup group = new RepairActivityGroup();
            List<RepairActivityGroup.IdWrapper> tasks = new ArrayList<>();
            tasks.add(group.createIdWrapper(task.getId()));

            task.setCurrentlyActive(true);
            List<RepairTask> taskList = new ArrayList<>();
            taskList.add(task);
            realmTaskRepository.add(taskList).subscribe();

            group.setTasks(tasks);
            group.setPersonnelId(currentAccount.getPersonnel().getId());
            group.setStart(Calendar.getInstance().getTime());
            return repairActivityGroupRetroRepository.add(group);
        }).subscribe((syncproPoolEntry) -> {
            // A successful post asks for a task refresh and broadcasts ReloadData before the
            // screen is left.
            preferenceHelper.requestRefreshTasks();
            rxEventBus.post(new ReloadData());

            getMvpView().hideRefreshing();
            getMvpView().showSuccessMessage(R.string.task_new_activity_success);

            // Integer.MIN_VALUE means no mileage was entered
            if(mileage == Integer.MIN_VALUE) {
                if (getMvpView() instanceof PlannedTasksActivity) {
                    ((PlannedTasksActivity) getMvpView()).onBackPressed();
                } else {
                    getMvpView().close();
                }
            } else {
                storeMileage(mileage);
            }
        }, errorUtils::onError);
        getSubscriptions().add(subscription);
    }

    /**
     * Run after all three marker events; shows the placeholder when there are no activities and
     * the active label when the task is in progress.
     */
    public void transitionFinished(){
        if(repairActivities == null || repairActivities.size() == 0) {
            getMvpView().showNoActivitiesPlaceholder();
        }

        if(task != null && task.isCurrentlyActive()) {
            getMvpView().showCurrentlyActiveLabel();
        }
    }

    /**
     * Hides the refresh indicator that createNewRepairActivity shows, so a failed request does not
     * leave it spinning.
     */
    @Override
    public void networkError(NetworkErrorEvent networkErrorEvent) {
      if(isViewAttached()) {
          getMvpView().hideRefreshing();
      }
    }

    /**
     * Runs the base handling first, then hides the refresh indicator if a view is still attached.
     */
    @Override
    public void inActiveError(DeviceInActiveErrorEvent inActiveErrorEvent) {
        super.inActiveError(inActiveErrorEvent);

        if(isViewAttached()){
            getMvpView().hideRefreshing();
        }
    }

    /**
     * Same indicator cleanup as the other error hooks.
     */
    @Override
    public void unknownError(ErrorEvent errorEvent) {
        if(isViewAttached()){
            getMvpView().hideRefreshing();
        }
    }

    /**
     * Marker types used only to filter the bus; they carry no data and are private so only this
     * presenter posts or receives them.
     */
    private class TaskLoaded { }
    private class ActivityLoaded { }
    private class PersonnelLoaded { }

    /**
     * Null until the task has loaded, or when the task has no file.
     */
    public Integer getFileId() {
        return task == null ? null : task.getFileId();
    }

    /**
     * Null until loadCurrentPersonnelId has found an active account with personnel.
     */
    public Integer getCurrentPersonnelId() {
        return currentPersonnelId;
    }
}
