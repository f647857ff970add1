/*
 * Loads a file record and its image documents from Realm, pushes them to the view, and turns
 * picked pictures into queued image documents. processData(int) must run first, because it sets
 * the file id that every query uses. processData() then resolves the file, closing the view if the
 * file no longer exists, and loads the documents. attachView listens on the event bus for uploaded
 * images of the current file so the view can swap them in. Each subscription is added to the base
 * presenter's list.
 */
package com.brivimex.atelier.ui.picture;

import android.content.Context;

import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.data.model.File;
import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.data.repository.RealmFileRepository;
import com.brivimex.atelier.data.specifications.document.RealmDocumentByPath;
import com.brivimex.atelier.data.specifications.document.RealmImageDocumentsByFile;
import com.brivimex.atelier.data.specifications.file.RealmFileById;
import com.brivimex.atelier.ui.base.BasePresenter;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.FileUtil;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RxEventBus;
import com.brivimex.workshop.R;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class FilePicturesPresenter extends BasePresenter<FilePicturesView> {

    public FileUtil fileUtil;

    private RxEventBus rxEventBus;
    private ErrorUtils errorUtils;
    private RealmFileRepository realmFileRepository;
    private RealmDocumentRepository realmDocumentRepository;
    private PreferencesUtil preferencesUtil;
    private int fileId;
    /**
     * Stays null until the file query returns a row; upload events and openDocuments depend on it.
     */
    private File file;
    /**
     * Replaced as a whole by each loadDocuments result; starts as an empty list.
     */
    private List<Document> documents;

    public FilePicturesPresenter(FileUtil fileUtil, RxEventBus rxEventBus,
                                 ErrorUtils errorUtils, RealmFileRepository realmFileRepository, RealmDocumentRepository realmDocumentRepository,
                                 PreferencesUtil preferencesUtil) {
        this.fileUtil = fileUtil;
        this.rxEventBus = rxEventBus;
        this.errorUtils = errorUtils;
        this.realmFileRepository = realmFileRepository;
        this.realmDocumentRepository = realmDocumentRepository;
        this.preferencesUtil = preferencesUtil;

        documents = new ArrayList<>();
    }

    @Override
    public void attachView(FilePicturesView mvpView) {
        super.attachView(mvpView);

        Subscription subscription = rxEventBus.filteredObservable(ImageUploaded.class)
                .filter(event -> file != null && event.getFileId().intValue() == file.getId())
                .subscribe(event -> {
                    if (isViewAttached()) getMvpView().replaceDocumentUploaded(event.getDocument());
                }, errorUtils::onError);
        getSubscriptions().add(subscription);
    }


    /**
     * Only stores the id; no query runs here.
     */
    public void processData(int fileId) {
        this.fileId = fileId;
    }

    public void processData() {
        Subscription subscription = realmFileRepository.query(new RealmFileById(fileId))
                .subscribe(files -> {
                    // An empty result means the file is gone from the store, so the user sees a
                    // message and the view closes.
                    if (files.size() > 0)
                        file = files.get(0);
                    else if (isViewAttached()) {
                        getMvpView().showMessage(R.string.claim_deleted_error);
                        getMvpView().close();
                    }
                }, errorUtils::onError);
        getSubscriptions().add(subscription);

        loadDocuments();
    }

    public void loadDocuments() {
        Subscription subscription = realmDocumentRepository.query(new RealmImageDocumentsByFile(fileId))
                .subscribe(documents -> {
                    this.documents = documents;
                    // Either branch needs an attached view: a non-empty list is shown, while an
                    // empty one shows the placeholder.
                    if (documents.size() > 0 && isViewAttached())
                        getMvpView().showDocuments(this.documents);
                    else if (this.documents.size() == 0 && isViewAttached())
                        getMvpView().showPlaceholder();
                }, errorUtils::onError);
        getSubscriptions().add(subscription);
    }

    public void openDocuments(List<Document> documents, int start) {
        // The viewer receives only the file id, the start position and the count, for example
        // start 2 and size 5 for a five-picture list.
        getMvpView().showDocumentsView(file.getId(), start, documents.size());
    }

    void openCamera() {
        if (isViewAttached()) getMvpView().showCustomCamera();
    }

    public void processSingleGalleryPicture(java.io.File pictureFile, Context context) {
        // scanMedia and resizePictureAndDraw both act on the file before any document exists; a
        // FileNotFoundException from the resize is reported and ends the method, so no document is
        // added.
        fileUtil.scanMedia(pictureFile, context);
        try {
            fileUtil.resizePictureAndDraw(null, pictureFile, fileId);
        } catch (FileNotFoundException e) {
            errorUtils.onError(e);
            return;
        }

        // Queue the picture for upload unless a document with this path already exists
        Subscription subscription = realmDocumentRepository.query(new RealmDocumentByPath(pictureFile.getPath()))
                .subscribe(documents -> {
                    if (!documents.isEmpty()) return;
                    Document document = new Document();
                    document.setPath(pictureFile.getPath());
                    document.setFileId(fileId);
                    document.setCategoryNr(8);
                    // A new document starts queued with uploading switched off; category 8 and
                    // type "image" are set as given.
                    document.setQueue(true);
                    document.setUploading(false);
                    document.setType("image");
                    // The list is reloaded once the picture is stored, since the add runs after the
                    // reload that follows the gallery pick.
                    realmDocumentRepository.add(document).subscribe(added -> loadDocuments());

                    // Runs right after the add is started, without waiting for it to finish.
                    preferencesUtil.save("pictures_to_upload", true);
                }, errorUtils::onError);
        getSubscriptions().add(subscription);
    }
}
