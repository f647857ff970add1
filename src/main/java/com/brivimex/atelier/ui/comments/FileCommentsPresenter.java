package com.brivimex.atelier.ui.comments;

import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.data.repository.RealmActivityRepository;
import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.data.repository.RealmFileRepository;
import com.brivimex.atelier.data.specifications.document.RealmDocumentsByActivity;
import com.brivimex.atelier.data.specifications.file.RealmFileById;
import com.brivimex.atelier.data.specifications.repairactivity.RealmActivityByFile;
import com.brivimex.atelier.ui.base.BasePresenter;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.workshop.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;

/**
 * Loads the locally stored repair activities of a file that have a comment, together with the
 * documents of those activities.
 */
public class FileCommentsPresenter extends BasePresenter<FileCommentsView> {
    private RealmActivityRepository realmActivityRepository;
    private RealmDocumentRepository realmDocumentRepository;
    private RealmFileRepository realmFileRepository;
    /**
     * Error utils.
     */
    private ErrorUtils errorUtils;

    /**
     * File id.
     */
    private int fileId;

    public FileCommentsPresenter(RealmActivityRepository realmActivityRepository,
                                 RealmDocumentRepository realmDocumentRepository,
                                 RealmFileRepository realmFileRepository,
                                 ErrorUtils errorUtils) {
        this.realmActivityRepository = realmActivityRepository;
        this.realmDocumentRepository = realmDocumentRepository;
        this.realmFileRepository = realmFileRepository;
        this.errorUtils = errorUtils;
    }

    /**
     * 0 closes the view, -1 keeps the current file id, and any other value replaces it.
     */
    public void processData(int fileId) {
        if (fileId == 0) {
            getMvpView().close();
            return;
        }

        // -1 keeps the previously set file id
        if (fileId != -1) {
            this.fileId = fileId;
        }

        Subscription subscription = realmFileRepository.query(new RealmFileById(this.fileId))
                .subscribe(files -> {
                    // An empty result means the file is no longer stored, so the user is told and
                    // the view is closed.
                    if (files.isEmpty() && isViewAttached()) {
                        getMvpView().showMessage(R.string.claim_deleted_error);
                        getMvpView().close();
                    }
                }, errorUtils::onError);
        getSubscriptions().add(subscription);

        subscription = realmActivityRepository.query(new RealmActivityByFile(this.fileId, true))
                .subscribe(repairActivities -> {
                    if (repairActivities.isEmpty()) {
                        if (isViewAttached()) getMvpView().showPlaceholder();
                        return;
                    }

                    // The documents are read one activity after the other, so they stay grouped
                    // in the order of the activities.
                    Subscription documentSubscription = Observable.from(repairActivities)
                            .concatMap(repairActivity -> realmDocumentRepository.query(new RealmDocumentsByActivity(repairActivity.getId())))
                            .collect(() -> new ArrayList<Document>(), (ArrayList<Document> all, List<Document> documents) -> all.addAll(documents))
                            .subscribe(documents -> {
                                if (isViewAttached()) getMvpView().showActivities(repairActivities, documents);
                            }, errorUtils::onError);
                    getSubscriptions().add(documentSubscription);
                }, errorUtils::onError);
        getSubscriptions().add(subscription);
    }

    /**
     * The activity id comes from the first document; the list holds the documents of one activity.
     */
    public void openDocuments(List<Document> documents, int position) {
        getMvpView().showDocumentsView(documents.get(0).getActivityId(), position, documents.size());
    }
}
