/*
 * Background job that finds local image records not yet marked downloaded, asks the server which
 * of their names it lacks, marks the others as downloaded and uploads the missing ones. doWork
 * first throttles runs through a static timestamp. getImagesToCheck then groups pending names by
 * fileId, and the server's reply drives getImagesToSend, markImagesOnServer and uploadImages in
 * that order. Each upload picks an activity, order-line or file endpoint from the record's ids. A
 * successful reply replaces the local record with the server's and posts ImageUploaded, while
 * failures go to throwError.
 */
package com.brivimex.atelier.workers;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.brivimex.atelier.MyApplication;
import com.brivimex.atelier.data.api.model.ApiObjectNotFoundEvent;
import com.brivimex.atelier.data.api.model.DocumentOverview;
import com.brivimex.atelier.data.api.model.RetroDocumentModel;
import com.brivimex.atelier.data.api.repository.MissingImagesRetroRepository;
import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.data.model.MissingImages;
import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.injection.component.DaggerWorkerComponent;
import com.brivimex.atelier.ui.picture.ImageUploaded;
import com.brivimex.atelier.utils.CollectionUtils;
import com.brivimex.atelier.utils.CrashlyticsHelper;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RxEventBus;
import com.brivimex.atelier.utils.TextUtils;
import com.brivimex.workshop.R;

import es.dmoral.toasty.Toasty;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.adapter.rxjava.HttpException;

public class UploadImagesWorker extends Worker {

    /**
     * Injected fields are set by inject(this) in the constructor and stay null until that call.
     */
    @Inject
    RxEventBus rxEventBus;
    @Inject
    RealmDocumentRepository realmDocumentRepository;
    @Inject
    MissingImagesRetroRepository missingImagesRetroRepository;
    @Inject
    RetroDocumentModel documentUploadModel;

    @Inject
    PreferencesUtil preferencesUtil;

    // Time of the last run, used to skip runs that follow too closely
    private static long lastRun = 0;

    public UploadImagesWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);

        // The worker component is built on the application component for each new worker, and it
        // must inject here because doWork and every helper use the injected fields.
        MyApplication app = MyApplication.get(MyApplication.getContext());
        DaggerWorkerComponent
                .builder()
                .applicationComponent(app.getComponent())
                .build()
                .inject(this);
    }

    @Override
    public Result doWork() {
        // lastRun is static, so the 5-second window covers every worker instance in the process,
        // not only this one.
        if (!shouldRun()) {
            // Ran too recently: report success without doing anything
            return Result.success();
        }

        // The timestamp is stored before any work, so a run that throws still blocks the next run
        // for 5 seconds.
        start();

        try {
            return checkImages();
        } catch (Exception e) {
            // Only exceptions thrown directly from checkImages land here. Errors from the server
            // check are handled inside its subscription and never change this result.
            return Result.retry();
        }
    }

    private boolean shouldRun() {
        // Example: lastRun 10000 gives a threshold of 15000, so a call at 14999 is skipped and one
        // at 15001 runs. The initial value 0 lets the first run through.
        return (lastRun + 5000L) < System.currentTimeMillis();
    }

    private void start() {
        lastRun = System.currentTimeMillis();
    }

    private Result checkImages() {
        final List<MissingImages> imagesToCheck = getImagesToCheck();

        // With nothing pending, no server call is made.
        if (CollectionUtils.isEmpty(imagesToCheck)) {
            return Result.success();
        }

        // The Result returned below does not depend on what this subscription receives, and an
        // error here is only printed.
        missingImagesRetroRepository.checkMissingImages(imagesToCheck).subscribe(missingImages -> {
            final List<Document> imagesToUpload = getImagesToSend(missingImages);
            // Marking runs before the empty check, so when the server reports nothing missing,
            // every name that was sent is marked downloaded and nothing is uploaded.
            markImagesOnServer(imagesToCheck, imagesToUpload);

            if (CollectionUtils.isEmpty(imagesToUpload)) {
                return;
            }

            uploadImages(imagesToUpload);
        }, Throwable::printStackTrace);

        return Result.success();
    }

    private void uploadImages(List<Document> imagesToUpload) {
        // Each image gets its own subscription with its own error handler, so a failure on one
        // does not stop the loop from starting the rest.
        for (Document document : imagesToUpload) {
            uploadImage(document);
        }
    }

    private void uploadImage(Document document) {
        // A record without a file path cannot be sent, so its local entry is removed instead.
        if (!canUpload(document)) {
            deleteImage(document);
            return;
        }

        // The branch order sets priority. Any non-zero activityId wins; an order line also needs a
        // positive fileId; otherwise a non-zero fileId means a file upload. Example: activityId 0,
        // orderLineId 7, fileId 5 takes the order-line branch, while orderLineId 7 with fileId
        // null matches no branch and is only recorded.
        if (!isNullOrZero(document.getActivityId())) {
            uploadActivityImage(document);
        } else if (!isNullOrZero(document.getOrderLineId()) && !isNullOrZero(document.getFileId()) && document.getFileId() > 0) {
            uploadOrderLineImage(document);
        } else if (!isNullOrZero(document.getFileId())) {
            uploadFileImage(document);
        } else {
            CrashlyticsHelper.recordFailedImageUpload("Document type for image with id " + document.getId() + " is unknown");
        }
    }

    private void uploadActivityImage(Document document) {
        documentUploadModel
                .uploadActivityDocument(document.getActivityId(), document.getFileId(), document, 8)
                .subscribe(documentOverview -> {
                    handleOverview(document, documentOverview);
                }, throwable -> {
                    throwError(throwable, document);
                });
    }

    private void uploadOrderLineImage(Document document) {
        documentUploadModel.uploadOrderLineDocument(document.getOrderLineId(), document.getFileId(), document).subscribe(documentOverview -> {
            handleOverview(document, documentOverview);
        }, throwable -> {
            throwError(throwable, document);
        });
    }

    private void uploadFileImage(Document document) {
        documentUploadModel.uploadFileDocument(document.getFileId(), document, 8).subscribe(documentOverview -> {
            handleOverview(document, documentOverview);
        }, throwable -> {
            throwError(throwable, document);
        });
    }

    private boolean canUpload(Document document) {
        // A blank path counts as missing, since isNullOrBlank trims before it checks.
        return document != null && !TextUtils.isNullOrBlank(document.getPath());
    }

    private void deleteImage(Document document) {
        realmDocumentRepository.remove(document).subscribe();
    }

    private boolean isNullOrZero(Integer value) {
        // Null and 0 both count as unset, and negative ids count as set.
        return value == null || value == 0;
    }

    private boolean hasUploadedDocument(DocumentOverview documentOverview) {
        return documentOverview != null && !CollectionUtils.isEmpty(documentOverview.getDocuments());
    }

    private void handleOverview(Document document, DocumentOverview documentOverview) {
        if (!hasUploadedDocument(documentOverview)) {
            return;
        }

        // Only the first returned document is used. A null or empty overview leaves the local
        // record untouched, so it stays pending for the next run.
        replacePicture(document, documentOverview.getDocuments().get(0));
    }

    private void replacePicture(Document document, Document uploadedDocument) {
        // The uploaded record is stored and the event posted only after the removal emits.
        // Position and upload file name are first copied over from the local record.
        realmDocumentRepository.remove(document).subscribe(aBoolean -> {
            uploadedDocument.setPosition(document.getPosition());
            uploadedDocument.setUploadFileName(document.getUploadFileName());

            // Store the uploaded document in place of the local one
            realmDocumentRepository.add(uploadedDocument).subscribe(aBoolean1 -> {
            });

            // Send event with the uploaded document
            rxEventBus.post(new ImageUploaded(
                    uploadedDocument.getId(),
                    uploadedDocument.getFileId(),
                    uploadedDocument.getActivityId(),
                    uploadedDocument
            ));
        });
    }

    private Result throwError(Throwable throwable, Document document) {
        Log.e("app", "Exception in UploadImagesWorker: ", throwable);
        // A failed host lookup is treated as no connection: the user is warned and the local
        // record is left as it is.
        if (throwable instanceof UnknownHostException) {
            CrashlyticsHelper.recordFailedImageUpload(throwable.getMessage());
            Toasty.error(getApplicationContext(), getApplicationContext().getString(R.string.service_upload_no_internet), Toast.LENGTH_LONG).show();
            return Result.failure();
        }


        try {
            if (throwable instanceof HttpException) {
                // Reading the error body can throw IOException, which is caught below, and a
                // NullPointerException raised along this chain is caught as well.
                if (((HttpException) throwable).response().errorBody().string().contains("ERROR_OBJECT_NOT_FOUND")) {
                    CrashlyticsHelper.recordFailedImageUpload(throwable.getMessage());
                    // This event is posted for every not-found reply, before the fileId check.
                    rxEventBus.post(new ApiObjectNotFoundEvent());

                    if (document.getFileId() != null) {
                        Toasty.warning(getApplicationContext(), getApplicationContext().getString(R.string.service_upload_object_not_found), Toast.LENGTH_LONG).show();

                        // Detaches the image from its activity, or else from its order line, so
                        // the next uploadImage takes a later branch. Example: activityId 12 with
                        // fileId 5 becomes an order-line or file upload for file 5. A file-only
                        // image has no later branch, so its local record is removed.
                        if (document.getActivityId() != null && document.getActivityId() != 0) {
                            document.setActivityId(0);
                        } else if (document.getOrderLineId() != null && document.getOrderLineId() != 0) {
                            document.setOrderLineId(0);
                        } else {
                            deleteImage(document);
                            return Result.retry();
                        }

                        // Saving the cleared id means the next run, which reads the stored record
                        // again, takes the next branch in uploadImage.
                        realmDocumentRepository.update(document).subscribe();

                        return Result.retry();
                    } else {
                        // Without a fileId there is no branch to fall back to, so the local record
                        // is dropped.
                        deleteImage(document);
                    }
                }
            }

            // Other HTTP errors and any other failures change nothing beyond the log line above.
            return Result.retry();
        } catch (IOException ignore) {
            CrashlyticsHelper.recordFailedImageUpload("Received empty HTTP 500 response", ignore.getMessage());

            return Result.failure();
        } catch (NullPointerException e) {
            CrashlyticsHelper.recordFailedImageUpload(e.getLocalizedMessage());

            return Result.failure();
        }
    }

    private void ensureImageNames() {
        // Opens its own default Realm and closes it after one write transaction that writes each
        // pending image's name back through its setter.
        final Realm realm = Realm.getDefaultInstance();

        realm.executeTransaction(realm1 -> {
            // Re-set the name of every pending image
            for (Document document : realm.where(Document.class).equalTo("downloaded", false).equalTo("type", "image").findAll()) {
                document.setName(document.getName());
            }
        });

        realm.close();
    }

    /**
     * Documents to check :
     * - documents with type image
     * - not downloaded
     * - fileId, activityId and orderLineId each null or not negative
     *
     * Grouped by fileId.
     *
     * @return List<MissingImages>
     */
    private List<MissingImages> getImagesToCheck() {
        // Runs first so that the query below sees names as ensureImageNames wrote them.
        ensureImageNames();

        final Realm realm = Realm.getDefaultInstance();

        // copyFromRealm detaches the results, so they stay readable after realm.close() below.
        final List<Document> documents = realm.copyFromRealm(realm.where(Document.class)
                .equalTo("downloaded", false)
                .equalTo("type", "image")
                .findAll());

        realm.close();

        // Filter : (fileId is null || fileId >= 0) && (activityId is null || activityId >= 0) && (orderLineId is null || orderLineId >= 0)
        final List<Document> filteredDocuments = CollectionUtils.filter(documents, document -> {
            final Integer fileId = document.getFileId();
            final Integer activityId = document.getActivityId();
            final Integer orderLineId = document.getOrderLineId();

            // Any negative id drops the record, while null ids pass.
            if ((fileId != null && fileId < 0) || (activityId != null && activityId < 0) || (orderLineId != null && orderLineId < 0)) {
                return false;
            }

            return true;
        });

        // Example: (5, a.jpg), (5, b.jpg), (9, c.jpg) and (null, d.jpg) give MissingImages for 5
        // with [a.jpg, b.jpg] and for 9 with [c.jpg]. HashMap iteration means the output order is
        // not fixed.
        final Map<Integer, List<String>> missingPics = new HashMap<>();
        Integer key;
        String value;
        for (Document document : filteredDocuments) {
            key = document.getFileId();
            value = document.getName();

            // Records without a fileId or a name cannot be grouped, so they are left out of the
            // check.
            if (key == null || value == null) {
                continue;
            }

            if (!missingPics.containsKey(key) || missingPics.get(key) == null) {
                missingPics.put(key, new ArrayList<>());
            }

            missingPics.get(key).add(value);
        }

        final List<MissingImages> missingImagesPerFile = new ArrayList<>();

        for (Integer fileId : missingPics.keySet()) {
            missingImagesPerFile.add(new MissingImages(fileId, missingPics.get(fileId)));
        }

        return missingImagesPerFile;
    }

    private List<Document> getImagesToSend(List<MissingImages> missingImages) {
        final List<Document> documentsToUpload = new ArrayList<>();

        // A null or empty server reply yields an empty list, which leads markImagesOnServer to
        // mark every name that was sent.
        if (CollectionUtils.isEmpty(missingImages)) {
            return documentsToUpload;
        }

        final List<String> fileNames = new ArrayList<>();
        for (MissingImages missingImage : missingImages) {
            fileNames.addAll(missingImage.getPictures());
        }

        // Returns before opening Realm when the reply holds no names.
        if (CollectionUtils.isEmpty(fileNames)) {
            return documentsToUpload;
        }

        final Realm realm = Realm.getDefaultInstance();

        final String[] fileNamesArray = fileNames.toArray(new String[0]);
        // Matching is by name only, so every pending image that shares a returned name is
        // uploaded, whatever its fileId.
        final RealmResults<Document> documents = realm.where(Document.class).equalTo("type", "image").equalTo("downloaded", false).in("name", fileNamesArray).findAll();

        // Copied before close so the documents outlive this Realm instance.
        documentsToUpload.addAll(realm.copyFromRealm(documents));

        realm.close();

        return documentsToUpload;
    }

    private void markImagesOnServer(List<MissingImages> missingImages, List<Document> imagesToUpload) {
        // Check which images are already on the server

        final List<String> notSyncImages = new ArrayList<>();

        // 1. Get all fileNames that were sent to server
        for (MissingImages missingImage : missingImages) {
            notSyncImages.addAll(missingImage.getPictures());
        }

        // 2. Remove fileNames to be synced
        for (Document document : imagesToUpload) {
            // List.remove(Object) drops one occurrence for each uploaded document. Example: sent
            // [a, b, c] and uploading [b] leaves [a, c] to mark.
            notSyncImages.remove(document.getName());
        }

        // 3. Mark the rest as downloaded (they are already on server)
        final String[] notSyncImagesArray = notSyncImages.toArray(new String[0]);

        final Realm realm2 = Realm.getDefaultInstance();
        realm2.executeTransaction(realm -> {
            // This query does not filter on downloaded. Marked records drop out of
            // getImagesToCheck, which selects only records where downloaded is false.
            final RealmResults<Document> imagesAlreadyOnServer = realm.where(Document.class).equalTo("type", "image").in("name", notSyncImagesArray).findAll();

            for (Document alreadyOnServer : imagesAlreadyOnServer) {
                alreadyOnServer.realmSet$downloaded(true);
            }
        });

        realm2.close();
    }
}
