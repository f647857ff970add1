/*
 * Drives a screen that shows an activity's image documents, pulling data from remote repositories
 * or a local Realm store and pushing the results to the attached view. loadData records the
 * activity id, then subscribes to both the activity header and the document list. Each loader
 * queries the remote source on first use or when reload is set, and the local store otherwise. On
 * reload, fetched documents that are not yet stored locally are added, and the local copy is then
 * shown. While a view is attached, upload events for this activity swap documents in place, and
 * object-not-found events close the screen.
 */
package com.brivimex.atelier.ui.activeactivity;

import com.brivimex.atelier.data.api.model.ApiObjectNotFoundEvent;
import com.brivimex.atelier.data.api.repository.DocumentRetroRepository;
import com.brivimex.atelier.data.api.repository.RepairActivityRetroRepository;
import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.data.model.RepairActivity;
import com.brivimex.atelier.data.repository.RealmActivityRepository;
import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.data.specifications.document.ImageDocumentByActivity;
import com.brivimex.atelier.data.specifications.document.RealmDocumentsByActivity;
import com.brivimex.atelier.data.specifications.repairactivity.RealmActivity;
import com.brivimex.atelier.data.specifications.repairactivity.RepairActivityById;
import com.brivimex.atelier.ui.base.BasePresenter;
import com.brivimex.atelier.ui.picture.ImageUploaded;
import com.brivimex.atelier.utils.DateUtils;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.FileUtil;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RxEventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;

public class ActiveActivityPicturesPresenter extends BasePresenter<ActiveActivityPicturesView> {

  private DocumentRetroRepository documentRetroRepository;
  private RealmDocumentRepository realmDocumentRepository;
  private RealmActivityRepository realmActivityRepository;

  private RepairActivityRetroRepository repairActivityRetroRepository;
  private FileUtil fileUtil;
  private PreferencesUtil preferencesUtil;
  private RxEventBus rxEventBus;
  private ErrorUtils errorUtils;

  /**
   * Cached activity; while it is null, getRepairActivityObservable goes to the remote repository.
   */
  private RepairActivity repairActivity;

  /**
   * Last loaded documents; an empty list also sends the next non-reload load to the remote
   * repository.
   */
  private List<Document> documents = new ArrayList<>();

  /**
   * Set by loadData and read by every query and by the upload filter; it is only overwritten by
   * non-null arguments.
   */
  Integer activityId;
  Integer fileId;

  public ActiveActivityPicturesPresenter(
    DocumentRetroRepository documentRetroRepository,
    RealmDocumentRepository realmDocumentRepository,
    RealmActivityRepository realmActivityRepository,
    RepairActivityRetroRepository repairActivityRetroRepository,
    FileUtil fileUtil,
    PreferencesUtil preferencesUtil,
    RxEventBus rxEventBus,
    ErrorUtils errorUtils
  ) {
    super(rxEventBus);

    this.documentRetroRepository = documentRetroRepository;
    this.realmDocumentRepository = realmDocumentRepository;
    this.realmActivityRepository = realmActivityRepository;
    this.repairActivityRetroRepository = repairActivityRetroRepository;
    this.fileUtil = fileUtil;
    this.preferencesUtil = preferencesUtil;
    this.rxEventBus = rxEventBus;
    this.errorUtils = errorUtils;
  }

  @Override
  public void attachView(ActiveActivityPicturesView mvpView) {
    super.attachView(mvpView);

    // Only uploads whose activity id matches the current one reach the view, which receives the
    // uploaded document.
    Subscription imageUploadedSubscription = rxEventBus.filteredObservable(ImageUploaded.class)
      .filter(imageUploaded -> imageUploaded.getActivityId().intValue() == activityId.intValue())
      .subscribe(imageUploaded -> {
        if (isViewAttached()) {
          getMvpView().replaceDocumentUploaded(imageUploaded.getDocument());
        }
      }, errorUtils::onError);

    // Any object-not-found event closes the view, whatever activity it concerns.
    Subscription apiObjectNotFoundEventSubscription = rxEventBus.filteredObservable(ApiObjectNotFoundEvent.class)
      .subscribe(imageRemoved -> {
        if (isViewAttached()) {
          getMvpView().close();
        }
      }, errorUtils::onError);

    getSubscriptions().add(imageUploadedSubscription);
    getSubscriptions().add(apiObjectNotFoundEventSubscription);
  }

  public void loadData(boolean reload, Integer activityId, Integer fileId) {
    // With no id passed and none stored from an earlier call, there is nothing to load, so the
    // screen closes.
    if (activityId == null && this.activityId == null) {
      getMvpView().close();
      return;
    }

    // Only update this.activityId or this.fileId if the param contains something
    this.activityId = activityId != null ? activityId : this.activityId;
    this.fileId = fileId != null ? fileId : this.fileId;

    // Example: loadData(false, 5, null) followed by loadData(true, null, null) keeps id 5, and the
    // second call fetches both the activity and the documents from the remote repositories.
    Observable<List<RepairActivity>> observableActivity = getRepairActivityObservable(reload);
    loadRepairActivity(observableActivity);

    Observable<List<Document>> observableDocuments = getActivityDocumentsObservable(reload);
    loadDocuments(observableDocuments, reload);
  }

  private Observable<List<RepairActivity>> getRepairActivityObservable(boolean reload) {
    if (repairActivity == null || reload) {
      return repairActivityRetroRepository.query(new RepairActivityById(activityId));
    } else {
      return realmActivityRepository.query(new RealmActivity(activityId));
    }
  }

  private void loadRepairActivity(Observable<List<RepairActivity>> observable) {
    Subscription subscription = observable
      .subscribe(repairActivities -> {
        // Only the first returned activity is used; it also becomes the cache that later
        // non-reload loads check.
        repairActivity = repairActivities.get(0);

        getMvpView().showActivity(repairActivity.getRepairTask().getType(), DateUtils.dateToString(repairActivity.getStart()));
      }, errorUtils::onError);

    getSubscriptions().add(subscription);
  }

  private Observable<List<Document>> getActivityDocumentsObservable(boolean reload) {
    if (documents == null || documents.isEmpty() || reload) {
      return documentRetroRepository.query(new ImageDocumentByActivity(activityId));
    }

    return realmDocumentRepository.query(new RealmDocumentsByActivity(activityId));
  }

  private void loadDocuments(Observable<List<Document>> observable, boolean reload) {
    Subscription subscription = observable
      .subscribe(documents -> {

        // Every document in the result is marked downloaded before it is cached or stored.
        for (Document document : documents) {
          document.realmSet$downloaded(true);
        }

        this.documents = documents;

        // An empty result shows the placeholder and skips both the local merge and showDocuments.
        if (documents.isEmpty()) {
          getMvpView().showPlaceholder();
          return;
        }

        // Example: if A, B and C are fetched and the local store holds A, newDocuments is B and C.
        // After they are added, the store is queried again, and that list replaces both the cache
        // and the view's list.
        if (reload) {
          List<Document> newDocuments = new ArrayList<>();
          realmDocumentRepository.query(new RealmDocumentsByActivity(activityId)).subscribe(documentsInDb -> {
            for (Document document : documents) {
              // Membership is decided by contains, so it depends on how Document defines equality.
              if (!documentsInDb.contains(document)) {
                newDocuments.add(document);
              }
            }
            Subscription documentsSubscription = realmDocumentRepository.add(newDocuments)
              .concatMap(o -> realmDocumentRepository.query(new RealmDocumentsByActivity(activityId)))
              .subscribe(docs -> {
                this.documents = docs;
                getMvpView().showDocuments(docs);
              }, errorUtils::onError);
            getSubscriptions().add(documentsSubscription);
          });
        }

        // This runs at once, so on reload the fetched list is shown first and the stored list
        // replaces it when the add and re-query finish.
        if (getMvpView() != null) {
          getMvpView().showDocuments(this.documents);
        }
      }, errorUtils::onError);

    getSubscriptions().add(subscription);
  }

  // region Image handling

  public void loadPictures() {
    // Reads only the local store; an empty result leaves whatever the view already shows.
    if (getMvpView() == null) return;

    realmDocumentRepository
      .query(new RealmDocumentsByActivity(activityId))
      .subscribe(documents -> {
        if (!documents.isEmpty() && getMvpView() != null) {
          getMvpView().showDocuments(documents);
        }
      });
  }

  public void openDocuments(List<Document> documents, int position) {
    if (getMvpView() == null) return;

    // The viewer gets the current activity id plus the tapped position and the list size, not the
    // documents themselves.
    getMvpView().showDocumentsView(activityId, position, documents.size());
  }

  // endregion

}
