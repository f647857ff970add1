/*
 * Loads what the documents screen shows for one file from the file and document repositories, and
 * pushes it to FileDocumentsView. processData stores the file id unless given -1 and reads three
 * visibility flags from preferences. It closes the view if the file query comes back empty. On
 * each document result it hides the disabled cards and shows either the list or the placeholder.
 * showRepairAgreement and showRepairOrder pass on the stored id.
 */
package com.brivimex.atelier.ui.documents;

import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.data.repository.RealmFileRepository;
import com.brivimex.atelier.data.specifications.document.RealmDocumentsByFile;
import com.brivimex.atelier.data.specifications.file.RealmFileById;
import com.brivimex.atelier.ui.base.BasePresenter;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.workshop.R;

import rx.Subscription;

public class FileDocumentsPresenter extends BasePresenter<FileDocumentsView> {
    private RealmFileRepository realmFileRepository;
    private RealmDocumentRepository realmDocumentRepository;
    /**
     * Error utils.
     */
    private ErrorUtils errorUtils;
    /**
     * Preferences util.
     */
    private PreferencesUtil preferencesUtil;

    /**
     * File id.
     */
    private int fileId;

    public FileDocumentsPresenter(RealmFileRepository realmFileRepository,
                                  RealmDocumentRepository realmDocumentRepository,
                                  PreferencesUtil preferencesUtil,
                                  ErrorUtils errorUtils) {
        this.realmFileRepository = realmFileRepository;
        this.realmDocumentRepository = realmDocumentRepository;
        this.errorUtils = errorUtils;
        this.preferencesUtil = preferencesUtil;
    }

    public void processData(int fileId) {
        if (fileId == 0) {
            getMvpView().close();
        }

        // -1 keeps the previously set file id
        if (fileId != -1) {
            this.fileId = fileId;
        }

        // The flags are read once per processData call, with true as the default, so a changed
        // preference applies only on the next call.
        boolean showRepairOrder = preferencesUtil.load("file_show_repair_order", true);
        boolean showAtr = preferencesUtil.load("file_show_repair_agreement", true);
        boolean showParts = preferencesUtil.load("file_show_parts", true);

        Subscription subscription = realmFileRepository.query(new RealmFileById(this.fileId))
                .subscribe(files -> {
                    // An empty result for the id shows the claim_deleted_error message and closes
                    // the view.
                    if (files.isEmpty()) {
                        getMvpView().showMessage(R.string.claim_deleted_error);
                        getMvpView().close();
                    }
                }, errorUtils::onError);
        getSubscriptions().add(subscription);


        subscription = realmDocumentRepository.query(new RealmDocumentsByFile(this.fileId))
            .subscribe(documents -> {
                if (!showRepairOrder && isViewAttached()) {
                    getMvpView().hideRepairOrder();
                }
                if (!showAtr && isViewAttached()) {
                    getMvpView().hideRepairAgreement();
                }
                if (!showParts && isViewAttached()) {
                    getMvpView().hidePartsOrder();
                }
                // The placeholder appears only when both the agreement and the repair order are
                // hidden and no documents exist. For example, showAtr false, showRepairOrder true
                // and zero documents still calls showAtrDocuments with the empty list. The parts
                // flag has no part in this choice.
                if (!showAtr && !showRepairOrder && documents.size() == 0) {
                    if (isViewAttached()) getMvpView().showPlaceholder();
                } else {
                    getMvpView().showAtrDocuments(documents);
                }
            }, errorUtils::onError);
        getSubscriptions().add(subscription);
    }

    /**
     * Show repair agreement.
     */
    public void showRepairAgreement() {
        getMvpView().openRepairAgreement(fileId);
    }

    /**
     * Show repair order.
     */
    public void showRepairOrder() {
        getMvpView().openRepairOrder(fileId);
    }
}
