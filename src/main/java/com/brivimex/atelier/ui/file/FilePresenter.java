/*
 * Presenter for a file screen that loads the file plus its estimation, repair tasks, task types,
 * documents, orders, order lines, repair activities, checklists and personnel abilities from
 * remote repositories and mirrors them into matching Realm repositories. loadData is the entry
 * point and calls the view directly, so it needs attachView to have run; attachView also
 * subscribes the zip that waits for the loaded events. With download true, each branch stores its
 * data locally and then posts its own loaded event on the RxEventBus, and once the zip has one
 * event of each of the seven kinds it posts ReloadData and updates the view. With download false,
 * branches whose cache field is already set read from Realm instead and post nothing. Error
 * callbacks are overridden so that most of them are ignored while the view is paused.
 */
package com.brivimex.atelier.ui.file;

import android.util.Pair;

import com.brivimex.atelier.data.api.model.DeviceInActiveErrorEvent;
import com.brivimex.atelier.data.api.model.DocumentsLoaded;
import com.brivimex.atelier.data.api.model.FileLoaded;
import com.brivimex.atelier.data.api.model.NetworkErrorEvent;
import com.brivimex.atelier.data.api.model.PersonnelAbilitiesLoaded;
import com.brivimex.atelier.data.api.model.TaskTypesLoaded;
import com.brivimex.atelier.data.api.repository.CheckListLineFileRetroRepository;
import com.brivimex.atelier.data.api.repository.CheckListLineRetroRepository;
import com.brivimex.atelier.data.api.repository.ChecklistRetroRepository;
import com.brivimex.atelier.data.api.repository.DocumentRetroRepository;
import com.brivimex.atelier.data.api.repository.EstimationRetroRepository;
import com.brivimex.atelier.data.api.repository.FileRetroRepository;
import com.brivimex.atelier.data.api.repository.OrderLineRetroRepository;
import com.brivimex.atelier.data.api.repository.OrderRetroRepository;
import com.brivimex.atelier.data.api.repository.PersonnelAbilityRetroRepository;
import com.brivimex.atelier.data.api.repository.RepairActivitiesLoaded;
import com.brivimex.atelier.data.api.repository.RepairActivityRetroRepository;
import com.brivimex.atelier.data.api.repository.RepairTaskRetroRepository;
import com.brivimex.atelier.data.api.repository.RepairTasksLoaded;
import com.brivimex.atelier.data.api.repository.TaskTypeRetroRepository;
import com.brivimex.atelier.data.model.Account;
import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.data.model.ErrorEvent;
import com.brivimex.atelier.data.model.Estimation;
import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.data.model.Order;
import com.brivimex.atelier.data.model.OrdersLoaded;
import com.brivimex.atelier.data.model.PersonnelAbility;
import com.brivimex.atelier.data.model.ReloadData;
import com.brivimex.atelier.data.model.RepairActivity;
import com.brivimex.atelier.data.model.RepairTask;
import com.brivimex.atelier.data.model.TaskType;
import com.brivimex.atelier.data.repository.RealmAccountRepository;
import com.brivimex.atelier.data.repository.RealmActivityRepository;
import com.brivimex.atelier.data.repository.RealmCheckListLineFileRepository;
import com.brivimex.atelier.data.repository.RealmCheckListLineRepository;
import com.brivimex.atelier.data.repository.RealmChecklistRepository;
import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.data.repository.RealmFileRepository;
import com.brivimex.atelier.data.repository.RealmOrderLineRepository;
import com.brivimex.atelier.data.repository.RealmOrderRepository;
import com.brivimex.atelier.data.repository.RealmPersonnelAbilityRepository;
import com.brivimex.atelier.data.repository.RealmTaskRepository;
import com.brivimex.atelier.data.repository.RealmTaskTypeRepository;
import com.brivimex.atelier.data.specifications.account.RealmActiveAccount;
import com.brivimex.atelier.data.specifications.checklist.AllCheckLists;
import com.brivimex.atelier.data.specifications.checklist.CheckListLineFilesByFile;
import com.brivimex.atelier.data.specifications.checklist.CheckListLinesByChecklist;
import com.brivimex.atelier.data.specifications.document.DocumentsByFile;
import com.brivimex.atelier.data.specifications.document.ImageDocumentByActivity;
import com.brivimex.atelier.data.specifications.document.RealmAllDocumentsByFile;
import com.brivimex.atelier.data.specifications.document.RealmImageDocumentsByFile;
import com.brivimex.atelier.data.specifications.document.SignatureDocumentByFile;
import com.brivimex.atelier.data.specifications.estimation.EstimationsROByFile;
import com.brivimex.atelier.data.specifications.file.FileById;
import com.brivimex.atelier.data.specifications.file.RealmFileById;
import com.brivimex.atelier.data.specifications.order.OrdersByFile;
import com.brivimex.atelier.data.specifications.order.RealmOrdersByFile;
import com.brivimex.atelier.data.specifications.orderline.OrderLineByFile;
import com.brivimex.atelier.data.specifications.personnelability.PersonnelAbilityByPersonnel;
import com.brivimex.atelier.data.specifications.personnelability.RealmAllPersonnelAbilities;
import com.brivimex.atelier.data.specifications.repairactivity.RealmActivityByFile;
import com.brivimex.atelier.data.specifications.repairactivity.RepairActivitiesByFile;
import com.brivimex.atelier.data.specifications.repairtask.RealmRepairTaskByFile;
import com.brivimex.atelier.data.specifications.tasktype.AllTaskTypes;
import com.brivimex.atelier.data.specifications.tasktype.RealmAllTaskTypes;
import com.brivimex.atelier.ui.base.BasePresenter;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.PreferenceHelper;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RxEventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Every load keeps its Subscription in getSubscriptions(), so the base presenter can manage them
 * together; the only writes left out are the bare subscribe() calls on Realm add/remove in the
 * activity and checklist branches.
 */
public class FilePresenter extends BasePresenter<FileView> {

    /**
     * Id of the file being shown; 0 means no id is known yet, and loadData only adopts a new
     * argument while this is still 0.
     */
    private int fileId;
    private File file;
    /**
     * These lists cache the last loaded data; a non-null cache combined with download false makes
     * the matching get...Observable read from Realm or return the cache instead of the network.
     */
    private List<RepairTask> repairTasks;
    private List<Document> documents;
    private List<TaskType> taskTypes;
    private List<RepairActivity> repairActivities;
    private List<Order> orders;
    private List<PersonnelAbility> personnelAbilities;
    /**
     * Set only by getPersonnelAbilitiesObservable, on its remote path, to the first active
     * account.
     */
    private Account currentAccount;
    /**
     * Set through onViewPaused; networkError, authError and unknownError do nothing while it is
     * true, but inActiveError ignores it.
     */
    private boolean paused;

    private FileRetroRepository fileRetroRepository;
    private RepairTaskRetroRepository repairTaskRetroRepository;
    private RepairActivityRetroRepository repairActivityRetroRepository;
    private DocumentRetroRepository documentRetroRepository;
    private OrderRetroRepository orderRetroRepository;
    private OrderLineRetroRepository orderLineRetroRepository;
    private EstimationRetroRepository estimationRetroRepository;
    private TaskTypeRetroRepository taskTypeRetroRepository;
    private ChecklistRetroRepository checklistRetroRepository;
    private CheckListLineRetroRepository checkListLineRetroRepository;
    private CheckListLineFileRetroRepository checkListLineFileRetroRepository;
    private PersonnelAbilityRetroRepository personnelAbilityRetroRepository;

    private RealmFileRepository realmFileRepository;
    private RealmTaskRepository realmTaskRepository;
    private RealmDocumentRepository realmDocumentRepository;
    private RealmOrderRepository realmOrderRepository;
    private RealmOrderLineRepository realmOrderLineRepository;
    private RealmActivityRepository realmActivityRepository;
    private RealmTaskTypeRepository realmTaskTypeRepository;
    private RealmChecklistRepository realmChecklistRepository;
    private RealmCheckListLineRepository realmCheckListLineRepository;
    private RealmCheckListLineFileRepository realmCheckListLineFileRepository;
    private RealmAccountRepository realmAccountRepository;
    private RealmPersonnelAbilityRepository realmPersonnelAbilityRepository;

    private RxEventBus rxEventBus;
    private ErrorUtils errorUtils;
    private PreferencesUtil preferencesUtil;
    private PreferenceHelper preferenceHelper;

    /**
     * All collaborators are injected; the only object created here is the PreferenceHelper, which
     * wraps the given PreferencesUtil.
     */
    public FilePresenter(FileRetroRepository fileRetroRepository,
                         RepairTaskRetroRepository repairTaskRetroRepository,
                         RepairActivityRetroRepository repairActivityRetroRepository,
                         DocumentRetroRepository documentRetroRepository,
                         OrderRetroRepository orderRetroRepository,
                         OrderLineRetroRepository orderLineRetroRepository,
                         EstimationRetroRepository estimationRetroRepository,
                         TaskTypeRetroRepository taskTypeRetroRepository,
                         ChecklistRetroRepository checklistRetroRepository,
                         CheckListLineRetroRepository checkListLineRetroRepository,
                         CheckListLineFileRetroRepository checkListLineFileRetroRepository,
                         PersonnelAbilityRetroRepository personnelAbilityRetroRepository,
                         RealmFileRepository realmFileRepository,
                         RealmTaskRepository realmTaskRepository,
                         RealmDocumentRepository realmDocumentRepository,
                         RealmOrderRepository realmOrderRepository,
                         RealmOrderLineRepository realmOrderLineRepository,
                         RealmActivityRepository realmActivityRepository,
                         RealmTaskTypeRepository realmTaskTypeRepository,
                         RealmChecklistRepository realmChecklistRepository,
                         RealmCheckListLineRepository realmCheckListLineRepository,
                         RealmCheckListLineFileRepository realmCheckListLineFileRepository,
                         RealmAccountRepository realmAccountRepository,
                         RealmPersonnelAbilityRepository realmPersonnelAbilityRepository,
                         PreferencesUtil preferencesUtil,
                         RxEventBus rxEventBus,
                         ErrorUtils errorUtils) {
        // The same bus is handed to the base presenter, which presumably routes error events to
        // the overridden callbacks below.
        super(rxEventBus);

        this.fileRetroRepository = fileRetroRepository;
        this.repairTaskRetroRepository = repairTaskRetroRepository;
        this.repairActivityRetroRepository = repairActivityRetroRepository;
        this.documentRetroRepository = documentRetroRepository;
        this.orderRetroRepository = orderRetroRepository;
        this.orderLineRetroRepository = orderLineRetroRepository;
        this.estimationRetroRepository = estimationRetroRepository;
        this.taskTypeRetroRepository = taskTypeRetroRepository;
        this.checklistRetroRepository = checklistRetroRepository;
        this.checkListLineRetroRepository = checkListLineRetroRepository;
        this.checkListLineFileRetroRepository = checkListLineFileRetroRepository;
        this.personnelAbilityRetroRepository = personnelAbilityRetroRepository;

        this.realmFileRepository = realmFileRepository;
        this.realmTaskRepository = realmTaskRepository;
        this.realmDocumentRepository = realmDocumentRepository;
        this.realmOrderRepository = realmOrderRepository;
        this.realmOrderLineRepository = realmOrderLineRepository;
        this.realmActivityRepository = realmActivityRepository;
        this.realmTaskTypeRepository = realmTaskTypeRepository;
        this.realmChecklistRepository = realmChecklistRepository;
        this.realmCheckListLineRepository = realmCheckListLineRepository;
        this.realmCheckListLineFileRepository = realmCheckListLineFileRepository;
        this.realmAccountRepository = realmAccountRepository;
        this.realmPersonnelAbilityRepository = realmPersonnelAbilityRepository;
        this.rxEventBus = rxEventBus;
        this.errorUtils = errorUtils;
        this.preferencesUtil = preferencesUtil;
        // preferenceHelper is read only in getDocumentsObservable, to decide whether video
        // documents are requested.
        this.preferenceHelper = new PreferenceHelper(preferencesUtil);
    }

    @Override
    public void attachView(FileView mvpView) {
        // zip pairs the nth event of each stream, so one extra event of a single kind would be
        // matched with the other kinds' events from a later reload. The combiner returns null
        // because only the timing of the emission matters.
        super.attachView(mvpView);
        // Fires once every kind of data has reported that it finished loading
        Subscription subscription = Observable.zip(rxEventBus.filteredObservable(FileLoaded.class),
                rxEventBus.filteredObservable(RepairTasksLoaded.class),
                rxEventBus.filteredObservable(TaskTypesLoaded.class),
                rxEventBus.filteredObservable(DocumentsLoaded.class),
                rxEventBus.filteredObservable(OrdersLoaded.class),
                rxEventBus.filteredObservable(RepairActivitiesLoaded.class),
                rxEventBus.filteredObservable(PersonnelAbilitiesLoaded.class),
                (fileLoaded, tasksLoaded, taskTypesLoaded, documentsLoaded, ordersLoaded, activitiesLoaded, personnelAbilitiesLoaded) -> null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // The zip can emit after the view is gone, so the view calls and the
                    // ReloadData post are guarded; observeOn puts this on the main thread for the
                    // view calls.
                    if (isViewAttached()) {
                        rxEventBus.post(new ReloadData());
                        getMvpView().hideRefreshing();
                        getMvpView().notifyReloaded();
                    }
                }, errorUtils::onError);

        getSubscriptions().add(subscription);
    }

    /**
     * The view reports its pause state here; see the error overrides at the end of the class.
     */
    public void onViewPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Resolves which file id to use, then starts the file, estimation, documents, orders,
     * checklists and personnel-abilities loads. These run concurrently and are not ordered
     * relative to each other.
     */
    public void loadData(int fileId, boolean download) {
        // Nothing known at all: no argument id, no stored id and no loaded file, so the screen is
        // closed.
        if (fileId == 0 && this.fileId == 0 && file == null) {
            getMvpView().close();
            return;
        }
        else if (this.fileId == 0 && fileId != 0) {
            this.fileId = fileId;
        }
        else if (file != null) {
            this.fileId = file.getId();
        }

        // The file load always hits the network, whatever the download flag.
        loadFile(getFileObservable(this.fileId), download);

        // Repair tasks and activities depend on the estimation, so they are started from inside
        // its subscriber rather than alongside the other loads.
        Subscription subscription = getEstimationObservable(this.fileId, download).subscribe(estimation -> {
            // A null estimation comes from an empty estimation list or from a call without
            // download. With download the three loaded events are posted anyway so the zip in
            // attachView can still complete.
            if (estimation == null) {
                if (download) {
                    rxEventBus.post(new TaskTypesLoaded());
                    rxEventBus.post(new RepairTasksLoaded());
                    rxEventBus.post(new RepairActivitiesLoaded());
                }
            }
            else {
                // Tasks come straight from the estimation; task types come from the cache or the
                // remote call, depending on download.
                loadRepairTasks(Observable.just(estimation.getRepairTasks()), getTaskTypesObservable(download), download, this.fileId);
                // The activities query needs the estimation number as well as the file id.
                loadRepairActivities(getRepairActivitiesObservable(this.fileId, estimation.getNr(), download), download, this.fileId);
            }
        }, errorUtils::onError);
        getSubscriptions().add(subscription);
        // Documents, orders, checklists and abilities do not depend on the estimation and start
        // straight away.
        loadDocuments(getDocumentsObservable(this.fileId, download), download, this.fileId);
        loadOrders(getOrdersObservable(this.fileId, download), download, this.fileId);
        handleChecklists(this.fileId);
        loadPersonnelAbilities(getPersonnelAbilitiesObservable(download), download);

    }

    /**
     * The remote query returns a wrapper object; it is unwrapped to its file list so loadFile sees
     * a plain List.
     */
    private Observable<List<File>> getFileObservable(int fileId) {
        return fileRetroRepository.query(new FileById(fileId))
                .concatMap(fileOverview -> Observable.just(fileOverview.getFiles()));
    }

    /**
     * The file is taken from onNext, but the view is updated only in onCompleted, so
     * processFileData sees the last list the stream emitted.
     */
    private void loadFile(Observable<List<File>> fileObservable, boolean download) {
        Subscription subscription = fileObservable.subscribe(fileList -> {
            // An empty list leaves file null, which makes processFileData close the view.
            file = fileList.size() > 0 ? fileList.get(0) : null;
            if (download) {
                Subscription subscription1 = realmFileRepository.add(file)
                        .subscribe(file1 -> {
                        }, errorUtils::onError);
                getSubscriptions().add(subscription1);
            }
        }, errorUtils::onError, () -> {
            // Runs on completion with the last file value. FileLoaded is posted after it even when
            // the file was null and the view was closed, so the zip still receives a file event.
            processFileData(file);
            if (download) {
                rxEventBus.post(new FileLoaded());
            }
        });
        getSubscriptions().add(subscription);
    }

    /**
     * The cache is returned as is, without touching Realm; otherwise the refresh indicator is
     * shown before the remote call.
     */
    private Observable<List<TaskType>> getTaskTypesObservable(boolean refresh) {
        if (taskTypes != null && !refresh) {
            return Observable.just(taskTypes);
        }
        else {
            getMvpView().showRefreshing();
            return taskTypeRetroRepository.query(new AllTaskTypes());
        }
    }

    /**
     * Only the first estimation of the file is used. For example, a response of [E1, E2] yields E1
     * and an empty list yields null, which loadData then handles like the no-download case.
     */
    private Observable<Estimation> getEstimationObservable(int fileId, boolean refresh) {
        if (refresh) {
            return estimationRetroRepository.query(new EstimationsROByFile(fileId))
                    .map(estimations -> estimations.size() > 0? estimations.get(0) : null);
        }
        else {
            // Without refresh no estimation is fetched, so repair tasks and activities are not
            // reloaded at all on that path.
            return Observable.just(null);
        }
    }

    /**
     * zip waits for one task list and one task-type list, then replaces both cached fields
     * together.
     */
    private void loadRepairTasks(Observable<List<RepairTask>> taskObservable, Observable<List<TaskType>> taskTypeObservable, boolean refresh, int fileId) {
        Subscription subscription = Observable.zip(taskObservable, taskTypeObservable, Pair::create)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    repairTasks = response.first;
                    taskTypes = response.second;
                    if (refresh) {
                        Subscription subscriptionTask = realmTaskRepository.query(new RealmRepairTaskByFile(fileId))
                                .concatMap(realmRepairTasks -> {
                                    // removeAll leaves only the stored tasks that are missing from
                                    // the fresh list; equality comes from RepairTask's equals. For
                                    // example, stored {A, B, C} with fresh {B, C, D} removes A,
                                    // then adds B, C and D.
                                    realmRepairTasks.removeAll(repairTasks);
                                    // Removal finishes before the add is subscribed, because
                                    // concatMap chains them, so the fresh tasks are never deleted
                                    // by this step.
                                    return realmTaskRepository.remove(realmRepairTasks);
                                })
                                .concatMap(removed -> realmTaskRepository.add(repairTasks))
                                .subscribeOn(Schedulers.io())
                                .subscribe(storedTasks -> rxEventBus.post(new RepairTasksLoaded())
                                        , errorUtils::onError);
                        getSubscriptions().add(subscriptionTask);

                        // Task types are synced over the whole local table (RealmAllTaskTypes),
                        // not per file, so every stored type absent from this response is deleted.
                        Subscription subscriptionTaskType = realmTaskTypeRepository.query(new RealmAllTaskTypes())
                                .concatMap(realmTaskTypes -> {
                                    realmTaskTypes.removeAll(taskTypes);
                                    return realmTaskTypeRepository.remove(realmTaskTypes);
                                })
                                .concatMap(removed -> realmTaskTypeRepository.add(taskTypes))
                                .subscribeOn(Schedulers.io())
                                .subscribe(storedTaskTypes -> rxEventBus.post(new TaskTypesLoaded())
                                        , errorUtils::onError);
                        getSubscriptions().add(subscriptionTaskType);
                    }
                }, errorUtils::onError);
        getSubscriptions().add(subscription);
    }


    /**
     * The cached path reads only image documents from Realm (RealmImageDocumentsByFile), while the
     * refresh path fetches documents and signatures remotely.
     */
    private Observable<List<Document>> getDocumentsObservable(int fileId, boolean refresh) {
        if (documents != null && !refresh) {
            return realmDocumentRepository.query(new RealmImageDocumentsByFile(fileId));
        }
        else {
            getMvpView().showRefreshing();
            // The first query may include videos, depending on usesVideos(); the signature query
            // always follows it, chained with concatMap.
            return documentRetroRepository.query(new DocumentsByFile(fileId, preferenceHelper.usesVideos()))
                    .concatMap(documents ->
                            documentRetroRepository.query(new SignatureDocumentByFile(fileId))
                                    .map(documents1 -> {
                                        // The lambda parameter documents hides the field here. If
                                        // the first query returned nothing, the result is just the
                                        // signatures; otherwise the signatures are appended to it.
                                        // For example, 3 images plus 1 signature give one 4-item
                                        // list.
                                        if (documents == null || documents.size() == 0) {
                                            for (Document document : documents1) {
                                                // Every document returned by this path is marked
                                                // downloaded before it reaches loadDocuments and
                                                // Realm.
                                                document.setDownloaded(true);
                                            }
                                            return documents1;
                                        }
                                        else {
                                            documents.addAll(documents1);
                                            for (Document document : documents) {
                                                document.setDownloaded(true);
                                            }
                                            return documents;
                                        }
                                    })
                    );
        }
    }

    /**
     * The cache is replaced on both paths; only refresh writes to Realm and posts DocumentsLoaded.
     */
    private void loadDocuments(Observable<List<Document>> documentObservable, boolean refresh, int fileId) {
        Subscription subscription = documentObservable.subscribe(documents -> {
            this.documents = documents;
            if (refresh) {
                Subscription subscriptionDocument = realmDocumentRepository.query(new RealmAllDocumentsByFile(fileId))
                        .concatMap(realmDocuments -> {
                            // The cleanup uses every local document of the file
                            // (RealmAllDocumentsByFile), so any stored document not in the fresh
                            // list is removed before the fresh list is added.
                            realmDocuments.removeAll(documents);
                            return realmDocumentRepository.remove(realmDocuments);
                        })
                        .concatMap(removed -> realmDocumentRepository.add(documents))
                        .subscribe(documentKeys -> rxEventBus.post(new DocumentsLoaded())
                            , errorUtils::onError);
                getSubscriptions().add(subscriptionDocument);
            }
            else if (isViewAttached()) {
                // Nothing is posted for the zip on this path, so the indicator is hidden here.
                getMvpView().hideRefreshing();
            }
        } , errorUtils::onError);
        getSubscriptions().add(subscription);
    }

    /**
     * Same cache rule as the other getters: Realm when orders are cached and no refresh is asked,
     * otherwise the remote query with the refresh indicator shown.
     */
    private Observable<List<Order>> getOrdersObservable(int fileId, boolean refresh) {
        if (orders != null && !refresh) {
            return realmOrderRepository.query(new RealmOrdersByFile(fileId));
        }
        else {
            getMvpView().showRefreshing();
            return orderRetroRepository.query(new OrdersByFile(fileId));
        }
    }

    private void loadOrders(Observable<List<Order>> orderObservable, boolean refresh, int fileId) {
        // A non-positive id returns before anything is subscribed, so no OrdersLoaded event comes
        // from this call.
        if (fileId <= 0) {
            return;
        }
        Subscription subscription = orderObservable.subscribe(orders -> {
            this.orders = orders;
            if (refresh) {
                Subscription subscriptionOrder = realmOrderRepository.query(new RealmOrdersByFile(fileId))
                    .concatMap(realmRepairOrders -> {
                        // Orders stored for the file but absent from the response are deleted
                        // before the fresh orders are added.
                        realmRepairOrders.removeAll(orders);
                        return realmOrderRepository.remove(realmRepairOrders);
                    })
                    .concatMap(removed -> realmOrderRepository.add(orders))
                    .subscribe(storedOrders -> {
                        // With no orders there are no lines to fetch, so OrdersLoaded is posted
                        // straight away.
                        if (orders.size() == 0) {
                            rxEventBus.post(new OrdersLoaded());
                        }
                        else {
                            // Otherwise OrdersLoaded waits for the order lines; the file id is
                            // taken from the first order, not from the method argument.
                            loadOrderLines(orders.get(0).getFileId());
                        }
                    }, errorUtils::onError);
                getSubscriptions().add(subscriptionOrder);
            }
            else if (isViewAttached()) {
                // Nothing is posted for the zip on this path, so the indicator is hidden here.
                getMvpView().hideRefreshing();
            }
        }, errorUtils::onError);
        getSubscriptions().add(subscription);
    }

    /**
     * Stores the file's order lines, then re-reads the orders from Realm and replaces the cache
     * with that result before posting OrdersLoaded.
     */
    private void loadOrderLines(Integer fileId) {
        Subscription subscription = orderLineRetroRepository.query(new OrderLineByFile(fileId))
                .subscribe(orderLines -> {
                    Subscription subscriptionOrderLine = realmOrderLineRepository.add(orderLines)
                            .concatMap(removed -> realmOrderRepository.query(new RealmOrdersByFile(fileId)))
                            .subscribe(realmOrders -> {
                                this.orders = realmOrders;
                                rxEventBus.post(new OrdersLoaded());
                            }, errorUtils::onError);
                    getSubscriptions().add(subscriptionOrderLine);
                }, errorUtils::onError);
        getSubscriptions().add(subscription);
    }

    /**
     * The boolean passed to RealmActivityByFile is true here and false in the refresh cleanup in
     * loadRepairActivities, so the two local queries may select different rows.
     */
    private Observable<List<RepairActivity>> getRepairActivitiesObservable(int fileId, int estimationNr, boolean refresh) {
        if (repairActivities != null && !refresh) {
            return realmActivityRepository.query(new RealmActivityByFile(fileId, true));
        }
        else {
            getMvpView().showRefreshing();
            return repairActivityRetroRepository.query(new RepairActivitiesByFile(fileId, estimationNr));
        }
    }

    /**
     * The argument observable was built by the caller before this reset runs, so
     * getRepairActivitiesObservable saw the previous cache value. From here on the field is
     * non-null, so a later call without refresh reads from Realm.
     */
    private void loadRepairActivities(Observable<List<RepairActivity>> activityObservable, boolean refresh, int fileId) {
        repairActivities = new ArrayList<>();
        Subscription subscription = activityObservable.subscribe(repairActivities -> {
            this.repairActivities = repairActivities;
            for (RepairActivity repairActivity : repairActivities) {
                // Each activity's repair task is flagged currently active and its personnel's full
                // name is built before the list is cached or stored.
                repairActivity.getRepairTask().setCurrentlyActive(true);
                repairActivity.getPersonnel().createFullName();
            }
            // On the refresh path an empty list posts the event here, because
            // loadRepairActivitiesDocuments would post nothing for it.
            if (refresh && repairActivities.isEmpty()) {
                rxEventBus.post(new RepairActivitiesLoaded());
            }
            if (refresh) {
                // The local query uses false for the second RealmActivityByFile argument, unlike
                // the cached read.
                Subscription subscriptionActivity = realmActivityRepository.query(new RealmActivityByFile(fileId, false))
                        .subscribe(realmActivities -> {
                            // The stored activities that are not in the fresh list are computed
                            // against this.repairActivities, which the outer lambda has just set.
                            realmActivities.removeAll(this.repairActivities);
                            // The remove and the add are each subscribed on their own and are not
                            // chained, so their order is not guaranteed;
                            // loadRepairActivitiesDocuments also starts without waiting for
                            // either.
                            realmActivityRepository.remove(realmActivities).subscribe();
                            realmActivityRepository.add(this.repairActivities).subscribe();
                            loadRepairActivitiesDocuments();
                        }, errorUtils::onError);
                getSubscriptions().add(subscriptionActivity);
            }
        }, errorUtils::onError);
        getSubscriptions().add(subscription);
    }

    /**
     * Fetches image documents only for activities with a non-blank comment and posts
     * RepairActivitiesLoaded once, from whichever branch handles the last index.
     */
    private void loadRepairActivitiesDocuments() {
        // For example, with three activities commented at index 0 and 2 only: indexes 0 and 2
        // start document queries, index 1 does nothing, and the event is posted after index 2's
        // documents are stored, whether or not index 0's have finished.
        for (int i = 0; i < repairActivities.size(); i++) {
            RepairActivity repairActivity = repairActivities.get(i);
            if (repairActivity.getComment() != null && !repairActivity.getComment().trim().isEmpty()) {
                // A copy of the loop index that stays fixed for the lambda, which needs it to tell
                // whether it belongs to the last activity.
                int finalI = i;
                Subscription subscription = documentRetroRepository.query(new ImageDocumentByActivity(repairActivity.getId()))
                        .concatMap(documents -> {
                            for (Document document : documents) {
                                // These documents are marked downloaded like the file documents,
                                // then added to Realm without removing anything first.
                                document.setDownloaded(true);
                            }
                            return realmDocumentRepository.add(documents);
                        })
                        .subscribe(storedDocuments -> {
                            if (finalI == repairActivities.size() -1) {
                                rxEventBus.post(new RepairActivitiesLoaded());
                            }
                        }, errorUtils::onError);
                getSubscriptions().add(subscription);
            }
            else {
                if (i == repairActivities.size() -1) {
                    rxEventBus.post(new RepairActivitiesLoaded());
                }
            }
        }
    }

    /**
     * Works from the locally stored file, not the remote one; if Realm has no file with this id
     * yet, firstOrDefault gives null and checklists are skipped.
     */
    private void handleChecklists(int fileId) {
        Subscription subscription = realmFileRepository.query(new RealmFileById(fileId))
                .concatMapIterable(files -> files)
                .firstOrDefault(null)
                .subscribe(file -> {
                    if (file == null) {
                        return;
                    }

                    // With no checklist id on the file, the whole checklist catalogue is refreshed
                    // instead of the checklist lines.
                    if (file.getCheckListId() == null) {
                        fetchChecklists();
                        return;
                    }

                    // With a checklist id, both the checklist's lines and the file's own checklist
                    // line records are fetched; the two run independently.
                    fetchChecklistLines(file.getCheckListId());
                    fetchFileChecklistLines(fileId);
                }, errorUtils::onError);
        getSubscriptions().add(subscription);
    }

    private void fetchChecklists() {
        Subscription subscription = checklistRetroRepository.query(new AllCheckLists())
                .subscribe(checkListTypes -> {
                    // The local checklists are cleared before the null check, so a null response
                    // still empties the table.
                    realmChecklistRepository.removeAll();

                    if (checkListTypes == null) {
                        return;
                    }

                    // These checklist writes do not post any loaded event, so the attachView zip
                    // never waits for them.
                    realmChecklistRepository.add(checkListTypes).subscribe();
                }, errorUtils::onError);
        getSubscriptions().add(subscription);
    }

    private void fetchChecklistLines(int checkListId) {
        Subscription subscription = checkListLineRetroRepository.query(new CheckListLinesByChecklist(checkListId))
                .subscribe(checklistLines -> {
                    if (checklistLines == null) {
                        return;
                    }

                    realmCheckListLineRepository.add(checklistLines).subscribe();
                }, errorUtils::onError);
        getSubscriptions().add(subscription);
    }

    private void fetchFileChecklistLines(int fileId) {
        Subscription subscription = checkListLineFileRetroRepository.query(new CheckListLineFilesByFile(fileId))
                .subscribe(checkListLineFiles -> {
                    if (checkListLineFiles == null) {
                        return;
                    }

                    realmCheckListLineFileRepository.add(checkListLineFiles).subscribe();
                }, errorUtils::onError);
        getSubscriptions().add(subscription);
    }

    /**
     * The cached path reads all locally stored abilities. The remote path first finds the active
     * account; an empty account list makes get(0) throw inside concatMap, which ends the stream
     * with that error.
     */
    private Observable<List<PersonnelAbility>> getPersonnelAbilitiesObservable(boolean refresh) {
        if (personnelAbilities != null && !refresh) {
            return realmPersonnelAbilityRepository.query(new RealmAllPersonnelAbilities());
        }
        else {
            return realmAccountRepository.query(new RealmActiveAccount())
                    .concatMap(accounts -> {
                        currentAccount = accounts.get(0);
                        // Abilities are requested for the personnel linked to the first active
                        // account only.
                        return personnelAbilityRetroRepository.query(new PersonnelAbilityByPersonnel(currentAccount.getPersonnel().getId()));
                    });
        }
    }

    /**
     * Unlike the other loads, the non-refresh path here leaves the refresh indicator alone, and
     * the getter never shows it.
     */
    private void loadPersonnelAbilities(Observable<List<PersonnelAbility>> personnelObservable, boolean refresh) {
        Subscription subscription = personnelObservable.subscribe(personnelAbilities -> {
            this.personnelAbilities = personnelAbilities;
            if (refresh) {
                Subscription subscriptionPersonnel = realmPersonnelAbilityRepository.query(new RealmAllPersonnelAbilities())
                        .concatMap(realmPersonnelAbilities -> {
                            // Abilities are synced against the whole local table, so stored
                            // abilities for other personnel that are absent from the response are
                            // removed.
                            realmPersonnelAbilities.removeAll(personnelAbilities);
                            return realmPersonnelAbilityRepository.remove(realmPersonnelAbilities);
                        })
                        .concatMap(removed -> realmPersonnelAbilityRepository
                                .add(personnelAbilities))
                        .subscribe(realmPersonnelAbilities -> rxEventBus.post(new PersonnelAbilitiesLoaded())
                                , errorUtils::onError);
                getSubscriptions().add(subscriptionPersonnel);
            }
        } , errorUtils::onError);
        getSubscriptions().add(subscription);
    }

    /**
     * Reloads only the file, with no other data and no FileLoaded event, so the attachView zip is
     * not advanced.
     */
    public void showFile(int fileId) {
        Subscription subscription = fileRetroRepository.query(new FileById(fileId))
            .subscribe(fileOverview -> {
                // The first file of the response is used; an empty response gives null, and
                // processFileData then closes the view.
                this.file = fileOverview.getFiles().size() > 0 ? fileOverview.getFiles().get(0) : null;
                processFileData(file);
            }, errorUtils::onError);
        getSubscriptions().add(subscription);
    }

    /**
     * A null file closes the screen; otherwise it shows the order number and writes the file to
     * Realm.
     */
    private void processFileData(File file) {
        if (file == null) {
            getMvpView().close();
        }
        else {
            // An order number of 0 is shown as "---"; any other value is shown as its decimal
            // text, for example 512 becomes "512".
            getMvpView().showOrderNr(file.getOrderNr() == 0 ? "---" : String.valueOf(file.getOrderNr()));
            getSubscriptions().add(realmFileRepository.add(file).subscribe());
        }
    }

    /**
     * Exposes the attached view to callers outside the presenter.
     */
    public FileView getFileView() {
        return getMvpView();
    }

    /**
     * Returns the last file set by loadFile or showFile, or null if none has loaded or the last
     * response was empty.
     */
    public File returnFile() {
        return file;
    }

    /**
     * Passes the given ids straight to the view, unlike drawerItemSelected, which uses the stored
     * fileId.
     */
    public void selectFragment(int fragmentId, int fileId) {
        getMvpView().showSelectedFragment(fragmentId, fileId);
    }

    public void drawerItemSelected(int navigationFileId) {
        // Item id 1337 closes the file instead of showing a fragment
        if (navigationFileId != 1337) {
            // The fragment is opened for the presenter's stored fileId, not for an id supplied by
            // the caller.
            getMvpView().showSelectedFragment(navigationFileId, fileId);
        }
        else {
            getMvpView().close();
        }
    }

    /**
     * While paused the event is dropped entirely, including the hideRefreshing call, so an
     * indicator shown before the pause stays visible.
     */
    @Override
    public void networkError(NetworkErrorEvent event) {
        if (!paused) {
            super.networkError(event);
            if (isViewAttached()) {
                getMvpView().hideRefreshing();
            }
        }
    }

    @Override
    public void inActiveError(DeviceInActiveErrorEvent event) {
        // Not gated on paused, so this error is always handled and the indicator always hidden
        // when a view is attached.
        super.inActiveError(event);
        if (isViewAttached()) {
            getMvpView().hideRefreshing();
        }
    }

    @Override
    public void authError() {
        // Auth errors are ignored while paused and, unlike the other overrides, never touch the
        // refresh indicator.
        if (!paused) {
            super.authError();
        }
    }

    @Override
    public void unknownError(ErrorEvent error) {
        if (!paused) {
            // The base handling runs before the indicator is hidden, and only when not paused.
            super.unknownError(error);
            if (isViewAttached()) {
                getMvpView().hideRefreshing();
            }
        }
    }
}
