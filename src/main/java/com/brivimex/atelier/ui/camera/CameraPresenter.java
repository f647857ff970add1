/*
 * Turns a camera photo into a stored Document record, after first resizing the picture file
 * through FileUtil. The four entry points differ in what the document is linked to: a file, an
 * activity looked up by its number, an activity plus a file, or an order line. Each repository
 * call is asynchronous: its Subscription goes into getSubscriptions() from BasePresenter, and
 * failures go to ErrorUtils.onError. addFilePicture and pictureTakenOrderLine also set the
 * "pictures_to_upload" preference to true. addActivityPicture and addMultiplePicture leave that
 * preference alone.
 */
package com.brivimex.atelier.ui.camera;

import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.data.repository.RealmActivityRepository;
import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.data.specifications.document.RealmDocumentByPath;
import com.brivimex.atelier.data.specifications.repairactivity.RealmActivity;
import com.brivimex.atelier.ui.base.BasePresenter;
import com.brivimex.atelier.ui.base.MvpView;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.FileUtil;
import com.brivimex.atelier.utils.PreferencesUtil;

import java.io.File;
import java.io.FileNotFoundException;

import rx.Subscription;

public class CameraPresenter extends BasePresenter<MvpView> {

    private RealmDocumentRepository realmDocumentRepository;
    private RealmActivityRepository realmActivityRepository;
    private PreferencesUtil preferencesUtil;
    private FileUtil fileUtil;
    private ErrorUtils errorUtils;

    public CameraPresenter(RealmDocumentRepository realmDocumentRepository, RealmActivityRepository realmActivityRepository, PreferencesUtil preferencesUtil,
                           FileUtil fileUtil, ErrorUtils errorUtils) {
        this.realmDocumentRepository = realmDocumentRepository;
        this.preferencesUtil = preferencesUtil;
        this.fileUtil = fileUtil;
        this.errorUtils = errorUtils;
        this.realmActivityRepository = realmActivityRepository;
    }

    /**
     * Resizes the picture and queues it for upload as a document of the given file,
     * unless a document with this path already exists.
     */
    void addFilePicture(String imagePath, int fileId) {
        // A null path, or one that is blank after trimming (for example "  "), returns at once:
        // nothing is resized, reported or stored.
        if (imagePath == null || imagePath.trim().isEmpty()) {
            return;
        }

        final File picture = new File(imagePath);

        try {
            // The resize runs synchronously before the duplicate check below, so it happens even
            // when no new document is created. A FileNotFoundException is reported and ends the
            // call before any query is made.
            fileUtil.resizePictureAndDraw(null, picture, fileId);
        } catch (FileNotFoundException e) {
            errorUtils.onError(e);
            return;
        }

        // Looks up documents by exact path. The subscription is kept with the presenter's other
        // subscriptions, so it shares their lifetime.
        final Subscription subscription = realmDocumentRepository.query(new RealmDocumentByPath(imagePath))
                .subscribe(documents -> {
                    // A non-empty result means this path is already stored, so no second document
                    // is created for it.
                    if (!documents.isEmpty()) {
                        return;
                    }

                    Document document = new Document();
                    document.setPath(imagePath);
                    document.setFileId(fileId);
                    // Category 8 is also used by addMultiplePicture and pictureTakenOrderLine;
                    // addActivityPicture sets no category.
                    document.setCategoryNr(8);
                    document.setQueue(true);
                    document.setUploading(false);
                    document.setType("image");


                    // The add's own subscription is not kept in getSubscriptions().
                    realmDocumentRepository.add(document).subscribe();
                    // The preference is written right after the add is started, without waiting
                    // for it to finish.
                    preferencesUtil.save("pictures_to_upload", true);
                }, errorUtils::onError);

        getSubscriptions().add(subscription);
    }

    /**
     * Resizes the picture and stores it as a document of the given activity,
     * if that activity exists.
     */
    void addMultiplePicture(String imagePath, int orderNr) {
        // There is no path check here, so imagePath must be non-null: new File(null) throws
        // NullPointerException.
        final File picture = new File(imagePath);
        // Only the first activity returned for orderNr is used below.
        final Subscription subscription = realmActivityRepository.query(new RealmActivity(orderNr))
                .subscribe(repairActivities -> {
                    if (repairActivities != null && !repairActivities.isEmpty()) {
                        try {
                            // An activity with no repair task resizes with a null file id;
                            // otherwise the task's file id is used, so the same id reaches both
                            // the resize and the document.
                            if (repairActivities.get(0).getRepairTask() == null) {
                                fileUtil.resizePictureAndDraw(null, picture, null);
                            } else {
                                fileUtil.resizePictureAndDraw(null, picture, repairActivities.get(0).getRepairTask().getFileId());
                            }

                        } catch (FileNotFoundException e) {
                            errorUtils.onError(e);
                            return;
                        }

                        // Unlike addFilePicture there is no path duplicate check here, so each
                        // call for an existing activity adds a new document.
                        Document document = new Document();
                        document.setPath(imagePath);
                        document.setActivityId(orderNr);
                        if (repairActivities.get(0).getRepairTask() != null) {
                            document.setFileId(repairActivities.get(0).getRepairTask().getFileId());
                        }

                        document.setCategoryNr(8);
                        document.setType("image");
                        // Queue is false, and no upload preference is set on this path.
                        document.setQueue(false);
                        document.setUploading(false);

                        realmDocumentRepository.add(document).doOnError(errorUtils::onError).subscribe();

                        // This return skips the fallback resize below, which would otherwise
                        // resize the same picture a second time.
                        return;
                    }
                    // When no activity matches, the picture is still resized with a null file id,
                    // but no document is created.
                    try {
                        fileUtil.resizePictureAndDraw(null, picture, null);

                    } catch (FileNotFoundException e) {
                        errorUtils.onError(e);
                    }
                }, errorUtils::onError);
        getSubscriptions().add(subscription);
    }

    /**
     * Resizes the picture and queues it for upload as a document of the given activity,
     * unless a document with this path already exists.
     */
    void addActivityPicture(String imagePath, int orderNr, int fileId) {
        if (imagePath == null || imagePath.trim().isEmpty()) {
            return;
        }

        final File picture = new File(imagePath);


        // As in addFilePicture, the resize comes before the duplicate check, and a missing file
        // ends the call before any query.
        try {
            fileUtil.resizePictureAndDraw(null, picture, fileId);
        } catch (FileNotFoundException e) {
            errorUtils.onError(e);
            return;
        }

        final Subscription subscription = realmDocumentRepository.query(new RealmDocumentByPath(imagePath))
                .subscribe(documents -> {
                    // An existing document with this path stops creation, so repeated calls with
                    // one path store it once.
                    if (!documents.isEmpty()) {
                        return;
                    }

                    // Links the document to both the activity and the file; no category number is
                    // set on this path.
                    Document document = new Document();
                    document.setPath(imagePath);
                    document.setActivityId(orderNr);
                    document.setFileId(fileId);
                    document.setType("image");
                    document.setQueue(true);
                    document.setUploading(false);


                    realmDocumentRepository.add(document).doOnError(errorUtils::onError).subscribe();
                }, errorUtils::onError);
        getSubscriptions().add(subscription);
    }

    /**
     * Resizes the picture and stores it as a document of the given order line.
     */
    void pictureTakenOrderLine(String picturePath, int fileId, int orderLineId) {
        // There is no path check, so a null picturePath throws NullPointerException in the File
        // constructor.
        final File picture = new File(picturePath);

        try {
            fileUtil.resizePictureAndDraw(null, picture, fileId);
        } catch (FileNotFoundException e) {
            errorUtils.onError(e);
            return;
        }

        // No duplicate check is made: every call that gets past the resize adds a new document.
        Document document = new Document();
        document.setOrderLineId(orderLineId);
        document.setCategoryNr(8);
        document.setFileId(fileId);
        document.setPath(picturePath);
        document.setQueue(false);
        document.setUploading(false);
        document.setType("image");

        final Subscription subscription = realmDocumentRepository.add(document)
                .subscribe(newDocument -> {
                    // The upload preference is only set once the repository reports a non-null
                    // stored document.
                    if (newDocument == null) {
                        return;
                    }

                    preferencesUtil.save("pictures_to_upload", true);
                }, errorUtils::onError);
        getSubscriptions().add(subscription);
    }

}
