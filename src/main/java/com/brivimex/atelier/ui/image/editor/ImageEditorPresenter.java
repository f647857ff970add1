/*
 * Loads a single document for the image editor and saves edited drawings as new local documents.
 * loadDocument queries by id and shows the first result if a view is attached. saveDrawing writes
 * the merged bitmap as a JPEG in the cache directory and passes it to FileUtil with the source
 * document's file id. If no document has that path yet, it stores a copy of the source pointing at
 * the new file and sets the pictures_to_upload preference.
 */
package com.brivimex.atelier.ui.image.editor;

import android.content.Context;
import android.graphics.Bitmap;

import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.data.specifications.document.RealmDocumentById;
import com.brivimex.atelier.data.specifications.document.RealmDocumentByPath;
import com.brivimex.atelier.ui.base.BasePresenter;
import com.brivimex.atelier.utils.CollectionUtils;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.FileUtil;
import com.brivimex.atelier.utils.PreferencesUtil;
import com.brivimex.atelier.utils.RxEventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscription;

public class ImageEditorPresenter extends BasePresenter<ImageEditorView> {

    private RealmDocumentRepository realmDocumentRepository;
    private ErrorUtils errorUtils;
    private FileUtil fileUtil;
    private PreferencesUtil preferencesUtil;

    public ImageEditorPresenter(RxEventBus broadcastUtil, RealmDocumentRepository realmDocumentRepository,
                                ErrorUtils errorUtils, FileUtil fileUtil, PreferencesUtil preferencesUtil) {
        super(broadcastUtil);

        this.realmDocumentRepository = realmDocumentRepository;
        this.errorUtils = errorUtils;
        this.fileUtil = fileUtil;
        this.preferencesUtil = preferencesUtil;
    }

    private Observable<List<Document>> getDocumentObservable(int documentId) {
        return realmDocumentRepository.query(new RealmDocumentById(documentId));
    }

    void loadDocument(int documentId) {
        Subscription sub = getDocumentObservable(documentId).subscribe(documents -> {
            // An empty result or a detached view shows nothing, and only the first match is used.
            if (!CollectionUtils.isEmpty(documents) && isViewAttached()) {
                getMvpView().showImage(documents.get(0));
            }
        }, errorUtils::onError);

        getSubscriptions().add(sub);
    }

    /** Save the bitmap in the cache directory and store it as a new document **/
    void saveDrawing(Context context, Bitmap bitmapFile, Document document, Runnable runnable) {
        // A null or empty bitmap skips saving but still runs the callback, so the screen can
        // close.
        if (bitmapFile == null || bitmapFile.getWidth() == 0 || bitmapFile.getHeight() == 0) {
            runnable.run();
            return;
        }

        // Millisecond precision keeps file names apart for saves made within the same second.
        String imageFileName = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault()).format(new Date())
                + "_workshop.jpg";

        File fileToSave = new File(context.getCacheDir(), imageFileName);

        try {
            fileToSave.createNewFile();

            FileOutputStream fileOutputStream = new FileOutputStream(fileToSave);
            // Written as JPEG at quality 90, and the stream is closed before the file is passed
            // on.
            bitmapFile.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            fileOutputStream.close();

            fileUtil.resizePictureAndDraw(null, fileToSave, document.getFileId(), false, false);

            Subscription sub = realmDocumentRepository.query(new RealmDocumentByPath(fileToSave.getPath()))
                    .subscribe(documents -> {
                        // Only a path with no stored document gets a new one.
                        if (documents.isEmpty()) {
                            Document copy = document.copyForDrawing(imageFileName);
                            copy.setPath(fileToSave.getPath());
                            // The callback runs after the add succeeds or fails, so the editor
                            // closes either way.
                            realmDocumentRepository.add(copy)
                                    .subscribe(result -> {
                                        runnable.run();
                                    }, addError -> {
                                        errorUtils.onError(addError);
                                        runnable.run();
                                    });
                            // The upload flag is set right after the add is subscribed, without
                            // waiting for its result.
                            preferencesUtil.save("pictures_to_upload", true);
                        }
                    }, throwable -> {
                        errorUtils.onError(throwable);
                        runnable.run();
                    });

            getSubscriptions().add(sub);
        } catch (IOException ioException) {
            errorUtils.onError(ioException);
            runnable.run();
        }
    }
}
