/*
 * Builds the list of documents for an image viewer from the local Realm repository and passes it
 * to the attached view. loadLocalData picks one query by the first nonzero id among image file,
 * activity and order line. It drops documents that are still uploading and hands the rest, with
 * the requested start position, to showDocuments. Subscriptions go into the set held by
 * BasePresenter. A network error event closes the view before the base handling runs.
 */
package com.brivimex.atelier.ui.image;

import com.brivimex.atelier.data.api.model.NetworkErrorEvent;
import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.data.repository.RealmDocumentRepository;
import com.brivimex.atelier.data.specifications.document.RealmDocumentsByActivity;
import com.brivimex.atelier.data.specifications.document.RealmDocumentsByOrderLine;
import com.brivimex.atelier.data.specifications.document.RealmImageDocumentsByFile;
import com.brivimex.atelier.ui.base.BasePresenter;
import com.brivimex.atelier.utils.ErrorUtils;
import com.brivimex.atelier.utils.RxEventBus;

import java.util.List;

import rx.Observable;
import rx.Subscription;

public class ImageViewerPresenter extends BasePresenter<ImageViewerView> {

    private ErrorUtils errorUtils;
    private RealmDocumentRepository realmDocumentRepository;

    public ImageViewerPresenter(RxEventBus rxEventBus, ErrorUtils errorUtils,
                                RealmDocumentRepository realmDocumentRepository) {
        super(rxEventBus);

        this.errorUtils = errorUtils;
        this.realmDocumentRepository = realmDocumentRepository;
    }

    /**
     * The file id comes first, then the activity id, then the order line id, and zero means
     * absent. With activityId 7 and imageFileId 3, only the file query runs. When all three are
     * zero the view is closed and null is returned, which the caller takes to mean there is
     * nothing to load.
     */
    private Observable<List<Document>> getLocalDataObservable(int activityId, int orderLineId,
                                                              int imageFileId, int imagePosition, boolean isIssue) {
        if (imageFileId != 0) {
            return realmDocumentRepository.query(new RealmImageDocumentsByFile(imageFileId));
        } else if (activityId != 0) {
            return realmDocumentRepository.query(new RealmDocumentsByActivity(activityId));
        } else if (orderLineId != 0) {
            return realmDocumentRepository.query(new RealmDocumentsByOrderLine(orderLineId));
        } else {
            getMvpView().close();
            return null;
        }
    }

    public void loadLocalData(int activityId, int orderLineId, int imageFileId,
                              int imagePosition, boolean isIssue) {
        Observable<List<Document>> observable = getLocalDataObservable(activityId, orderLineId,
                imageFileId, imagePosition, isIssue);

        if (observable != null) {
            // Flattens each emitted list, keeps only documents whose upload has finished, and
            // gathers them back into one list before showing it.
            Subscription subscription = observable
                    .flatMapIterable(p -> p)
                    .filter(document -> !document.isUploading())
                    .toList()
                    .subscribe(documents -> getMvpView().showDocuments(documents,
                            imagePosition), errorUtils::onError);
            getSubscriptions().add(subscription);
        }
    }

    @Override
    public void networkError(NetworkErrorEvent error) {
        // Closes the view only when one is attached, and the base handler runs in both cases.
        if (isViewAttached()) {
            getMvpView().close();
        }

        super.networkError(error);
    }
}
