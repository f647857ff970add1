/*
 * Presenter for a file details screen that reads one file from the local store and pushes its
 * vehicle, admin, owner and custom field data to the view. It also builds the file's repair task
 * list sorted by task type sequence, flags tasks the active account's personnel is working on, and
 * then offers the personnel abilities whose task type has no task on the file yet. Choosing an
 * ability can post a new activity group remotely and remove that ability locally. processData(int)
 * must run before processData(), since it sets fileId and firstLoad. repairTasks, taskTypes,
 * personnelAbilities and selectedTaskType are shared between the loading chains and the activity
 * creation path.
 */
package com.brivimex.atelier.ui.file.details;

import android.util.Pair;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.brivimex.atelier.data.api.model.RepairActivityGroup;
import com.brivimex.atelier.data.api.repository.CustomFieldTypesRetroRepository;
import com.brivimex.atelier.data.api.repository.PlanningRetroRepository;
import com.brivimex.atelier.data.api.repository.RepairActivityGroupRetroRepository;
import com.brivimex.atelier.data.model.Account;
import com.brivimex.atelier.data.model.CustomFieldAtr;
import com.brivimex.atelier.data.model.CustomFieldType;
import com.brivimex.atelier.data.model.ExternVwGroupesFile;
import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.data.model.FileAdmin;
import com.brivimex.atelier.data.model.PersonnelAbility;
import com.brivimex.atelier.data.model.Planning;
import com.brivimex.atelier.data.model.ReloadData;
import com.brivimex.atelier.data.model.RepairActivity;
import com.brivimex.atelier.data.model.RepairTask;
import com.brivimex.atelier.data.model.TaskType;
import com.brivimex.atelier.data.repository.RealmAccountRepository;
import com.brivimex.atelier.data.repository.RealmActivityRepository;
import com.brivimex.atelier.data.repository.RealmCustomFieldTypeRepository;
import com.brivimex.atelier.data.repository.RealmFileRepository;
import com.brivimex.atelier.data.repository.RealmPersonnelAbilityRepository;
import com.brivimex.atelier.data.repository.RealmTaskRepository;
import com.brivimex.atelier.data.repository.RealmTaskTypeRepository;
import com.brivimex.atelier.data.specifications.account.RealmActiveAccount;
import com.brivimex.atelier.data.specifications.customfieldtypes.ExposedCustomFieldTypes;
import com.brivimex.atelier.data.specifications.customfieldtypes.RealmExposedCustomFieldTypes;
import com.brivimex.atelier.data.specifications.file.RealmFileById;
import com.brivimex.atelier.data.specifications.personnelability.RealmAllPersonnelAbilities;
import com.brivimex.atelier.data.specifications.planning.PlanningByFileId;
import com.brivimex.atelier.data.specifications.repairactivity.RealmActiveActivitiesLapse;
import com.brivimex.atelier.data.specifications.repairactivity.RealmActiveActivityByTask;
import com.brivimex.atelier.data.specifications.repairtask.RealmRepairTaskByFile;
import com.brivimex.atelier.data.specifications.tasktype.RealmAllTaskTypes;
import com.brivimex.atelier.ui.base.BasePresenter;
import com.brivimex.atelier.utils.CollectionUtils;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RxEventBus;
import com.brivimex.atelier.utils.TextUtils;
import com.brivimex.workshop.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FileDetailsPresenter extends BasePresenter<FileDetailsView> {

    /**
     * Maps a repair task id to the text of the personnel planned on it; loadPlannedTasks replaces
     * the whole array on each planning emission.
     */
    public SparseArray<String> plannedTaskPersonnel = new SparseArray<>();
    /**
     * True from processData(int) until the first file emission has been rendered; the view
     * receives !firstLoad for color code, repair description and mileage, so the first render
     * passes false and later ones pass true.
     */
    boolean firstLoad;

    private File file;
    private int fileId;
    /**
     * Recreated in loadRepairTaskByTaskTypes on each task types emission, filled on the main
     * thread in loadRepairTasks, and read by the ability filter in loadPersonnelAbilities.
     */
    private List<RepairTask> repairTasks;
    private List<TaskType> taskTypes;
    private List<PersonnelAbility> personnelAbilities;
    /**
     * Set by personnelAbilitySelected and read by createActivityFromType; reset to null only after
     * an activity was created successfully.
     */
    private Integer selectedTaskType;

    private RealmTaskRepository realmTaskRepository;
    private RealmFileRepository realmFileRepository;
    private RealmActivityRepository realmActivityRepository;
    private RealmTaskTypeRepository realmTaskTypeRepository;
    private RealmAccountRepository realmAccountRepository;
    private RealmPersonnelAbilityRepository realmPersonnelAbilityRepository;
    private RepairActivityGroupRetroRepository repairActivityGroupRetroRepository;
    private PlanningRetroRepository planningRetroRepository;
    private CustomFieldTypesRetroRepository customFieldTypesRetroRepository;
    private RealmCustomFieldTypeRepository realmCustomFieldTypeRepository;
    public ErrorUtils errorUtils;
    private PreferencesUtil preferencesUtil;
    private RxEventBus rxEventBus;

    public FileDetailsPresenter(RealmTaskRepository realmTaskRepository,
                                RealmFileRepository realmFileRepository,
                                RealmActivityRepository realmActivityRepository,
                                RealmTaskTypeRepository realmTaskTypeRepository,
                                RealmAccountRepository realmAccountRepository,
                                RealmPersonnelAbilityRepository realmPersonnelAbilityRepository,
                                RepairActivityGroupRetroRepository repairActivityGroupRetroRepository,
                                PlanningRetroRepository planningRetroRepository,
                                CustomFieldTypesRetroRepository customFieldTypesRetroRepository,
                                RealmCustomFieldTypeRepository realmCustomFieldTypeRepository,
                                PreferencesUtil preferencesUtil, ErrorUtils errorUtils,
                                RxEventBus rxEventBus) {
        // rxEventBus goes to the base class and is also kept here so createActivityFromType can
        // post ReloadData.
        super(rxEventBus);
        this.realmTaskRepository = realmTaskRepository;
        this.realmFileRepository = realmFileRepository;
        this.realmActivityRepository = realmActivityRepository;
        this.realmTaskTypeRepository = realmTaskTypeRepository;
        this.realmAccountRepository = realmAccountRepository;
        this.realmPersonnelAbilityRepository = realmPersonnelAbilityRepository;
        this.repairActivityGroupRetroRepository = repairActivityGroupRetroRepository;
        this.planningRetroRepository = planningRetroRepository;
        this.customFieldTypesRetroRepository = customFieldTypesRetroRepository;
        this.realmCustomFieldTypeRepository = realmCustomFieldTypeRepository;
        this.errorUtils = errorUtils;
        this.preferencesUtil = preferencesUtil;
        this.rxEventBus = rxEventBus;
    }

    /**
     * Only records the id and marks the next render as the first; no query starts until
     * processData() is called.
     */
    public void processData(int fileId) {
        this.fileId = fileId;

        firstLoad = true;
    }

    /**
     * Starts three independent subscriptions: the file by id, the active account leading to repair
     * tasks, and the remote planning; nothing here orders their callbacks relative to each other.
     */
    public void processData() {
        Subscription subscription = realmFileRepository.query(new RealmFileById(fileId)).subscribe(files -> {
            // An empty result means the file is no longer stored locally, so the view shows the
            // deleted message and closes.
            if(files.size() > 0) {
                file = files.get(0);
                processFileData();
                // Cleared after processFileData so the first render sees firstLoad true and every
                // later emission sees false.
                firstLoad = false;
            } else {
                getMvpView().showMessage(R.string.claim_deleted_error);
                getMvpView().close();
            }
        }, errorUtils::onError);

        getSubscriptions().add(subscription);

        Subscription subscription2 = realmAccountRepository.query(new RealmActiveAccount())
                .subscribe(result -> {
                    // Without an active account, or with a null first entry, no repair task chain
                    // starts and the view gets no task list from this path.
                    if (result != null && !result.isEmpty() && result.get(0) != null) {
                        loadRepairTasks(result.get(0));
                    }
                }, errorUtils::onError);

        getSubscriptions().add(subscription2);
        loadPlannedTasks();
    }

    private void loadRepairTasks(Account account) {
        // Task types, then the file's sorted tasks, then each task alone, then each task paired
        // with the user's active activities on it. concatMap keeps the sorted order, so
        // repairTasks is appended in that order; the work subscribes on the io scheduler and
        // results arrive on the main thread.
        Subscription subscription = realmTaskTypeRepository.query(new RealmAllTaskTypes())
                .concatMap(this::loadRepairTaskByTaskTypes)
                .concatMapIterable(tasks -> tasks)
                .concatMap(currentTask -> loadRepairActivityByTask(account, currentTask))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(activitiesInfo -> {
                    RepairTask repairTask = activitiesInfo.first;
                    // A task counts as active when at least one active activity on it belongs to
                    // the account's personnel; for example two activities by other personnel and
                    // none by the user give false.
                    repairTask.setCurrentlyActive(activitiesInfo.second.size() > 0);
                    repairTasks.add(repairTask);
                }, errorUtils::onError, () -> {
                    // The null check covers the case where no task types emission ever created the
                    // list; abilities load only after the task list completes, so their filter
                    // sees the full set of tasks.
                    getMvpView().showRepairTasks(repairTasks == null ? new ArrayList<>() : repairTasks);

                    loadPersonnelAbilities();
                });
        getSubscriptions().add(subscription);
    }

    private Observable<Pair<RepairTask, List<RepairActivity>>> loadRepairActivityByTask(Account account, RepairTask task) {
        // zip emits once, when the activity query completes and toList delivers, pairing the
        // single task with its matching activity list.
        return Observable.zip(
                // Element 1
                Observable.just(task),
                // Element 2
                realmActivityRepository.query(new RealmActiveActivityByTask(task.getId()))
                        .concatMapIterable(activities -> activities)
                        .filter(repairActivity -> repairActivity.getPersonnel().getId().equals(account.getPersonnel().getId()))
                        .toList(),
                //Pair task and activity list
                Pair::create);
    }

    private Observable<? extends List<RepairTask>> loadRepairTaskByTaskTypes(List<TaskType> taskTypes) {

        Observable<List<RepairTask>> tasksObservable = realmTaskRepository
                .query(new RealmRepairTaskByFile(fileId));

        // Kept so the ability comparator in loadPersonnelAbilities can look up sequence numbers
        // later.
        this.taskTypes = taskTypes;

        // With no task types the query's own order is kept unsorted.
        if (taskTypes.size() > 0) {
            tasksObservable = sortTasksByTypes(taskTypes, tasksObservable);
        }

        // Reset before the tasks stream through, so each task types emission starts a fresh list
        // instead of adding duplicates.
        repairTasks = new ArrayList<>();

        return tasksObservable;
    }

    /**
     * Flattens the task list and sorts it into one list; the comparator returns the Integer from
     * sortByTaskType, which is unboxed as the comparison result.
     */
    private Observable<List<RepairTask>> sortTasksByTypes(List<TaskType> taskTypes, Observable<List<RepairTask>> tasksObservable) {
        return tasksObservable.flatMapIterable(tasks -> tasks)
                .toSortedList((leftTask, rightTask) -> {

                    TaskType leftTaskType = taskTypeById(leftTask.getTypeId(), taskTypes);
                    TaskType rightTaskType = taskTypeById(rightTask.getTypeId(), taskTypes);

                    // The choice of time field depends only on the left task, and the same field
                    // is then read on both sides; for example a left atrTime of 0 and a right
                    // atrTime of 2.5 make the comparison use getTime of both tasks.
                    if (leftTask.getAtrTime() == 0.0f)
                        return sortByTaskType(leftTaskType, rightTaskType,
                                leftTask.getTime(), rightTask.getTime());
                    else
                        return sortByTaskType(leftTaskType, rightTaskType,
                                leftTask.getAtrTime(), rightTask.getAtrTime());
                });
    }

    /**
     * Null sequence numbers count as 0. Tasks with equal sequence numbers are ordered by time when
     * both times are present, otherwise by sequence number. Example: sequence 2 vs 2 with times
     * 1.5 and 3.0 gives a negative result, so the first task comes first. A null type counts as
     * sequence number 0.
     */
    private Integer sortByTaskType(TaskType first, TaskType second, Float firstTaskTime, Float secondTaskTime) {

        Integer firstSequenceNumber = first == null || first.getSequenceNumber() == null ? 0 : first.getSequenceNumber();
        Integer secondSequenceNumber = second == null || second.getSequenceNumber() == null ? 0 : second.getSequenceNumber();

        // Callers that pass null times, as the ability sort does, get a comparison by sequence
        // number alone, so equal sequences compare as 0.
        if (firstTaskTime != null && secondTaskTime != null && firstSequenceNumber.equals(secondSequenceNumber))
            return firstTaskTime.compareTo(secondTaskTime);
        else
            return firstSequenceNumber.compareTo(secondSequenceNumber);
    }

    private void loadPersonnelAbilities() {
        // parseBoolean yields true only for the text "true" in any letter case; when the
        // preference turns abilities off, personnelAbilities is left as it was and the view is not
        // told to hide them.
        if (Boolean.parseBoolean(preferencesUtil.load("ATR_SHOW_ABILITIES", "true"))) {

            realmPersonnelAbilityRepository.query(new RealmAllPersonnelAbilities())
                    .concatMapIterable(abilities -> abilities)
                    .filter(personnelAbility -> {
                        // Filter the personnelAbilities if the user already have a task
                        for (RepairTask repairTask : repairTasks) {
                            // A file task of type 3 removes every ability whose task type id is 3.
                            if (repairTask.getTypeId().equals(personnelAbility.getTaskTypeId()))
                                return Boolean.FALSE;
                        }

                        return Boolean.TRUE;
                    }).toSortedList((first, second) -> sortByTaskType(taskTypeById(first.getTaskTypeId(), taskTypes),
                    taskTypeById(second.getTaskTypeId(), taskTypes), null, null))
                    .subscribe(personnelAbilities -> {
                        // Stored so createActivityFromType can find the ability for the selected
                        // task type.
                        this.personnelAbilities = personnelAbilities;
                        // An empty result hides the section; both branches check the view, since
                        // this callback can arrive after detach.
                        if (personnelAbilities.size() > 0 && isViewAttached())
                            getMvpView().showPersonnelAbilities(personnelAbilities);
                        else if (isViewAttached())
                            getMvpView().hidePersonnelAbilities();
                    }, errorUtils::onError);
        }
    }

    private void loadPlannedTasks() {

        Subscription subscription = planningRetroRepository.query(new PlanningByFileId(fileId))
                .subscribe(planningList -> {
                    // A new array per emission drops stale entries, including when the new list is
                    // empty.
                    plannedTaskPersonnel = new SparseArray<>();

                    if (CollectionUtils.isEmpty(planningList))
                        return;

                    for (Planning planning : planningList) {

                        // Entries without a task or personnel are skipped; a later planning with
                        // the same task id replaces the earlier entry.
                        if (planning == null || planning.getRepairTask() == null || planning.getPersonnel() == null) {
                            continue;
                        }

                        // The personnel's toString is what gets stored as the display text.
                        plannedTaskPersonnel.put(planning.getRepairTask().getId(), planning.getPersonnel().toString());
                    }
                }, errorUtils::onError);

        getSubscriptions().add(subscription);
    }

    /**
     * Linear search; returns null when no type matches, and sortByTaskType treats null as sequence
     * 0.
     */
    private TaskType taskTypeById(int taskTypeId, List<TaskType> taskTypes) {
        for (TaskType taskType : taskTypes) {
            if (taskType.getId() == taskTypeId) {
                return taskType;
            }
        }
        return null;
    }

    private void processFileData() {
        // Every field falls back to "---" when its source is missing or empty, with agent, damage
        // and color passed through as they are.
        if (file != null && isViewAttached()) {
            getMvpView().showLicensePlate(file.getVehicle() == null || file.getVehicle().getLicensePlate() == null || file.getVehicle().getLicensePlate().isEmpty() ? "---" : file.getVehicle().getLicensePlate());
            getMvpView().showVin(file.getVehicle() == null || TextUtils.isNullOrBlank(file.getVehicle().getVin()) ? "---" : file.getVehicle().getVin());
            getMvpView().showModel(file.getVehicle() == null || file.getVehicle().getModel() == null || file.getVehicle().getModel().getName().isEmpty() ? "---" : file.getVehicle().getModel().getName());
            // When a vehicle exists its color is passed even if null.
            getMvpView().showColor(file.getVehicle() == null ? "---" : file.getVehicle().getColor());

            String fileAdmin = "";
            if (file.getFileAdmins() != null && !file.getFileAdmins().isEmpty()) {

                // Joins admins as "Forename Name" with ", " between them; two admins give "F1 N1,
                // F2 N2" with no trailing separator.
                for (int i = 0; i < file.getFileAdmins().size(); i++) {
                    FileAdmin admin = file.getFileAdmins().get(i);
                    fileAdmin += admin.getForename() + " " + admin.getName();
                    if (i < file.getFileAdmins().size() - 1)
                        fileAdmin += ", ";
                }

            } else {
                fileAdmin = "---";
            }
            getMvpView().showFileAdmin(fileAdmin);
            getMvpView().showAgent(file.getAgent());
            getMvpView().showOwner(file.getOwner() == null || file.getOwner().getName().isEmpty() ? "---" : file.getOwner().getName());
            getMvpView().showColorCode(file.getVehicle() == null || file.getVehicle().getColorCode() == null || file.getVehicle().getColorCode().isEmpty() ? "---" : file.getVehicle().getColorCode(), !firstLoad);
            getMvpView().showDamage(file.getDamage());
            getMvpView().showRepairDesc(file.getRepairDesc(), !firstLoad);
            getMvpView().showMileage(file.getCurrentMileage(), !firstLoad);

            ExternVwGroupesFile externVwGroupesFile = file.getExternVwGroupesFile();

            // Without the extern object the view receives no DMS appointment call at all.
            if (file.getExternVwGroupesFile() != null) {
                getMvpView().showDmsAppontmentCode(externVwGroupesFile.getDmsAppointmentCode());
            }

            // Presence of logistics decides whether parking shows, while the shown value comes
            // from getParking.
            if (file.getLogistics() != null) {
                getMvpView().showParking(file.getParking());
            } else {
                getMvpView().hideParking();
            }

            // Collects the type ids of custom fields that have a value on this file, so
            // addExposedCustomFields does not overwrite them with placeholders.
            SparseBooleanArray presentFieldIds = new SparseBooleanArray();
            if (file.getCustomField() != null) {
                List<CustomFieldAtr> customFields = new ArrayList<>();
                // ATR fields are added before file fields, so a type id present in both is sent to
                // the view twice, with the file entry last.
                if (file.getCustomField().getCustomFieldsAtr() != null)
                    customFields.addAll(file.getCustomField().getCustomFieldsAtr());
                if (file.getCustomField().getCustomFieldsFile() != null)
                    customFields.addAll(file.getCustomField().getCustomFieldsFile());

                if (customFields.size() > 0) {

                    Observable.from(customFields)
                            .forEach(customFieldAtr -> {
                                presentFieldIds.put(customFieldAtr.getCustomFieldType().getId(), true);

                                CustomFieldType type = customFieldAtr.getCustomFieldType();
                                Integer id = customFieldAtr.getCustomFieldType().getId();
                                String label = type.getName() + ":";
                                // parseValue supplies the display text and the boolean flag passed
                                // on to the view.
                                Pair<String, Boolean> value = customFieldAtr.parseValue();

                                if (getMvpView() != null)
                                    getMvpView().addOrUpdateCustomField(id, label, value.first, value.second);
                            });
                }
            }
            addExposedCustomFields(presentFieldIds);
        }
    }

    private void addExposedCustomFields(SparseBooleanArray presentFieldIds) {
        // Fetches the exposed types remotely, marks them exposed, saves them locally, and then
        // reads every exposed type back from the local store, which can also include types saved
        // earlier.
        customFieldTypesRetroRepository.query(new ExposedCustomFieldTypes())
                .subscribe(types -> {
                    for (CustomFieldType type : types)
                        type.setExposed(true);

                    realmCustomFieldTypeRepository.add(types)
                            .subscribe(saved -> {
                                realmCustomFieldTypeRepository.query(new RealmExposedCustomFieldTypes())
                                        .subscribe(exposedTypes -> {
                                            for (CustomFieldType type : exposedTypes) {
                                                // Only types with no value on this file get a
                                                // placeholder "---"; boolean types start as FALSE,
                                                // other types pass null, and the last argument is
                                                // false.
                                                if (!presentFieldIds.get(type.getId(), false) && getMvpView() != null) {
                                                    getMvpView().addOrUpdateCustomField(type.getId(),
                                                            type.getName() + ":",
                                                            "---",
                                                            "boolean".equals(type.getType()) || "boolean with remark".equals(type.getType()) ? Boolean.FALSE : null,
                                                            false);
                                                }
                                            }
                                        });
                            });
                }, errorUtils::onError);
    }

    /**
     * This method and the next three only hand the current fileId to the matching editor view;
     * none of them changes data here.
     */
    public void editMileage() {
        getMvpView().showMileageView(fileId);
    }

    public void editColorCode() {
        getMvpView().showColorCodeView(fileId);
    }

    public void editRepairDesc() {
        getMvpView().showRepairDescView(fileId);
    }

    public void editParking() {
        getMvpView().showEditParkingView(fileId);
    }

    /**
     * Builds an activity group for the active account's personnel, starting now, on this file,
     * with the selected task type as its single type, and posts it remotely. Then it finds the
     * first ability with that task type and removes it locally. On success it clears the
     * selection, refreshes the view, posts ReloadData on the bus and shows a success message; on
     * error only errorUtils is called.
     */
    public void createActivityFromType() {
        getMvpView().showRefreshing();

        realmAccountRepository.query(new RealmActiveAccount())
                .concatMap(accounts -> {
                    Account account = accounts.get(0);
                    RepairActivityGroup activity = new RepairActivityGroup();
                    activity.setPersonnelId(account.getPersonnel().getId());
                    activity.setStart(Calendar.getInstance().getTime());
                    activity.setFileId(fileId);

                    List<RepairActivityGroup.IdWrapper> taskTypes = new ArrayList<>();
                    taskTypes.add(activity.createIdWrapper(selectedTaskType));
                    activity.setTaskTypes(taskTypes);

                    return repairActivityGroupRetroRepository.add(activity);
                })
                .concatMap(activity -> Observable.from(personnelAbilities))
                .filter(personnelAbility -> personnelAbility.getTaskTypeId().equals(selectedTaskType))
                .firstOrDefault(null)
                .concatMap(personnelAbility -> {
                    if (personnelAbility != null) {
                        return realmPersonnelAbilityRepository.remove(personnelAbility);
                    } else {
                        return Observable.just(null);
                    }
                })
                .subscribe(ignored -> {
                    selectedTaskType = null;

                    getMvpView().onRefresh();

                    rxEventBus.post(new ReloadData());

                    getMvpView().showSuccessMessage(R.string.task_new_activity_success);
                    getMvpView().hideRefreshing();
                }, errorUtils::onError);
    }

    /**
     * The task type is stored before the query so createActivityFromType can use it, whether it is
     * called here or later from the multiple stop view.
     */
    public void personnelAbilitySelected(Integer taskTypeId) {
        selectedTaskType = taskTypeId;

        // Integer.parseInt throws on a non-numeric preference value; the default is a lapse of 1.
        int activityLapse = Integer.parseInt(preferencesUtil.load("IGNORE_ACTIVITY_LAPSE", "1"));

        Subscription subscription = realmActivityRepository.query(new RealmActiveActivitiesLapse(activityLapse))
                .subscribe(activities -> {
                    // With no active activities within the lapse the activity is created at once;
                    // otherwise the view asks the user about the activities still running.
                    if (activities == null || activities.size() == 0) {
                        createActivityFromType();
                    } else {
                        getMvpView().showMultipleStopView();
                    }
                }, errorUtils::onError);
        getSubscriptions().add(subscription);
    }

    /**
     * Unlike the other edit methods, this one checks that a view is attached before forwarding
     * fileId and the field type id.
     */
    public void editCustomField(Integer id) {
        if (isViewAttached())
            getMvpView().showCustomFieldView(fileId, id);
    }
}
