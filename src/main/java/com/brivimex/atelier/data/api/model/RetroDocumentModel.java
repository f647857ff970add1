/*
 * Uploads local documents to file, repair activity and order line endpoints, downloads documents
 * into the app's private files directory, and posts signatures. Each operation returns an Rx
 * Observable that subscribes on the io scheduler and delivers on the Android main thread. Every
 * upload first marks the document as uploading and persists that through the repository. It then
 * has FileUtil turn the picture at the document's path into a multipart part and sends that part;
 * on failure it logs through CrashlyticsHelper and clears the flag. Both downloads pass the
 * response to handleResponseBody, which writes it to a named file and emits that File.
 */
package com.brivimex.atelier.data.api.model;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import com.brivimex.atelier.data.api.FileInterface;
import com.brivimex.atelier.data.api.OrderLineInterface;
import com.brivimex.atelier.data.api.RepairActivityInterface;
import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.utils.CrashlyticsHelper;
import com.brivimex.atelier.utils.FileUtil;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RetroDocumentModel {
    private Context appContext;
    private FileInterface fileInterface;
    private RepairActivityInterface repairActivityInterface;
    private FileUtil fileUtil;
    private Document currentDocument;
    private RealmDocumentRepository documentRepository;
    private OrderLineInterface orderLineInterface;

    public RetroDocumentModel(Context applicationContext, FileUtil fileUtil, FileInterface fileInterface, RepairActivityInterface repairActivityInterface, OrderLineInterface orderLineInterface, RealmDocumentRepository documentRepository) {
        this.appContext = applicationContext;
        this.fileInterface = fileInterface;
        this.repairActivityInterface = repairActivityInterface;
        this.orderLineInterface = orderLineInterface;
        this.fileUtil = fileUtil;
        this.documentRepository = documentRepository;
    }

    /**
     * Sets the flag on the passed document and starts a repository update with a bare subscribe(),
     * so nothing here waits for the write to finish.
     */
    private void setUploading(Document document, boolean uploading) {
        document.setUploading(uploading);
        documentRepository.update(document).subscribe();
    }

    public Observable<DocumentOverview> uploadFileDocument(int fileId, Document document, int personnelId) {
        // Runs as soon as the method is called, not on subscription, so the document is marked
        // uploading even if the returned Observable is never subscribed.
        setUploading(document, true);
        // concatMap sends one upload request per emitted part, in order, and attaches personnelId
        // as a text/plain form field.
        return fileUtil.processPictureAndCreatePart(document, new File(document.getPath()))
                .concatMap(part -> fileInterface.uploadDocument(fileId, part, RequestBody.create(MediaType.parse("text/plain"), String.valueOf(personnelId))))
                .doOnError(e -> {
                    // Only errors reset the flag in this class; a successful upload leaves it
                    // true. The reset runs on the upstream thread, before the switch to the main
                    // thread.
                    CrashlyticsHelper.log(e.getMessage());
                    setUploading(document, false);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * A null localFileId selects the plain upload call; any other value selects the call that also
     * sends that id as a text/plain field. personnelId is sent in both cases.
     */
    public Observable<DocumentOverview> uploadActivityDocument(int documentId, Integer localFileId, Document currentDocument, int personnelId) {
        setUploading(currentDocument, true);
        if (localFileId == null) {
            return fileUtil.processPictureAndCreatePart(currentDocument, new File(currentDocument.getPath()))
                    .concatMap(part -> repairActivityInterface.uploadDocument(documentId, part, RequestBody.create(MediaType.parse("text/plain"), String.valueOf(personnelId))))
                    .doOnError(e -> {
                        CrashlyticsHelper.log(e.getMessage());
                        setUploading(currentDocument, false);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            return fileUtil.processPictureAndCreatePart(currentDocument, new File(currentDocument.getPath()))
                    .concatMap(part -> repairActivityInterface.uploadDocumentWithFile(documentId, part, RequestBody.create(MediaType.parse("text/plain"), String.valueOf(localFileId)), RequestBody.create(MediaType.parse("text/plain"), String.valueOf(personnelId))))
                    .doOnError(e -> {
                        CrashlyticsHelper.log(e.getMessage());
                        setUploading(currentDocument, false);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * Same pattern for an order line, but no personnel id is sent; localFileId again only decides
     * whether the extra text/plain id field is included.
     */
    public Observable<DocumentOverview> uploadOrderLineDocument(int orderLineId, Integer localFileId, Document document) {
        setUploading(document, true);
        if (localFileId == null) {
            return fileUtil.processPictureAndCreatePart(document, new File(document.getPath()))
                    .concatMap(part -> orderLineInterface.uploadDocument(orderLineId, part))
                    .doOnError(e -> {
                        CrashlyticsHelper.log(e.getMessage());
                        setUploading(document, false);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            return fileUtil.processPictureAndCreatePart(document, new File(document.getPath()))
                    .concatMap(part -> orderLineInterface.uploadDocumentWithFile(orderLineId, part, RequestBody.create(MediaType.parse("text/plain"), String.valueOf(localFileId))))
                    .doOnError(e -> {
                        CrashlyticsHelper.log(e.getMessage());
                        setUploading(document, false);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * Saves the document as base name, underscore, document id and extension. For the name
     * report.final.pdf and id 42, the split gives report, final and pdf, so the file is
     * final_42.pdf. A name with no dot, such as scan, gives scan_42 with no extension.
     */
    public Observable<File> downloadDocument(Document currentDocument) {
        return fileInterface.downloadDocumentDataContainer(currentDocument.getUrl())
                .flatMap(fileResponse -> Observable.<File>unsafeCreate(subscriber -> {
                    String[] documentSections = currentDocument.getName().split("\\.");
                    String documentName = documentSections.length > 1 ? documentSections[documentSections.length - 2] : currentDocument.getName();
                    String extension = documentSections.length > 1 ? "." + documentSections[documentSections.length - 1] : "";
                    handleResponseBody(documentName + "_" + currentDocument.getId() + extension, fileResponse, subscriber);
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The filter carries the record's Id and passes filterString as generate_pdf; the result is
     * saved as filterString_id.pdf, e.g. x_17.pdf for filterString x and id 17.
     */
    public Observable<File> downloadDocument(com.brivimex.atelier.data.model.File document, String filterString) {
        String filter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":\"%s\"", "Id", String.valueOf(document.getId()))
                .extendFilter("},\"generate_pdf\":\"%s\"}", filterString)
                .build()
                .filter();
        return fileInterface.downloadDocument(filter)
                .flatMap(fileResponse ->
                        Observable.<File>unsafeCreate(subscriber -> handleResponseBody(filterString + "_" + document.getId() + ".pdf", fileResponse, subscriber)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Writes the body to name inside getFilesDir(), then emits that File and completes. A null
     * response, body or source completes without emitting anything, so subscribers must handle an
     * empty stream.
     */
    private void handleResponseBody(String name, Response<ResponseBody> fileResponse, Subscriber<? super File> subscriber) {
        try {
            if (fileResponse == null || fileResponse.body() == null || fileResponse.body().source() == null) {
                subscriber.onCompleted();
                return;
            }
            File filesDir = new ContextWrapper(appContext).getFilesDir();
            File file = new File(filesDir, name);
            // Names whose canonical path falls outside the files directory, such as ones with ../
            // segments, raise IOException, which reaches the subscriber as onError.
            if (!file.getCanonicalPath().startsWith(filesDir.getCanonicalPath() + File.separator)) {
                throw new IOException("Invalid document name: " + name);
            }
            // Try-with-resources also closes the response body, even when writeAll throws, and
            // both are closed before onNext runs.
            try (BufferedSink sink = Okio.buffer(Okio.sink(file));    // buffer the destination
                 ResponseBody body = fileResponse.body()) {
                sink.writeAll(body.source());                // write the response to the buffered sink
            }                                   // close the buffered sink
            subscriber.onNext(file);
            subscriber.onCompleted();
        } catch (IOException e) {
            Log.e("app", "Exception in RetroDocumentModel: ", e);
            subscriber.onError(e);
        }
    }

    /**
     * Sends the signature part with a text/plain field whose value is the literal word signature.
     */
    public Observable<DocumentOverview> signDocument(int fileId, MultipartBody.Part signature) {
        return fileInterface.postSignature(fileId, signature, RequestBody.create(MediaType.parse("text/plain"), "signature"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
