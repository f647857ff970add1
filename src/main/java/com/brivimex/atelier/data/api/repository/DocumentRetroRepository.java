/*
 * Links videos to files and queries documents through DocumentInterface. link sends the link
 * request and emits the first returned document, or null when the response is not valid. query
 * lets a Retrofit-backed specification make the call and unwraps the document list. Both methods
 * use the io scheduler for the work and the Android main thread for delivery.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.DocumentInterface;
import com.brivimex.atelier.data.api.model.DocumentOverview;
import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.data.model.LinkVideo;
import com.brivimex.atelier.ui.base.RetrofitSpecification;
import com.brivimex.atelier.ui.base.Specification;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DocumentRetroRepository {
    private DocumentInterface documentInterface;

    public DocumentRetroRepository(DocumentInterface documentInterface) {
        this.documentInterface = documentInterface;
    }

    public Observable<Document> link(LinkVideo linkVideo) {
        return documentInterface.linkVideoToFile(linkVideo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(overview -> {
                    // An invalid response does not raise an error; the stream emits null instead,
                    // so subscribers must check for null.
                    if (!overview.isValid()) {
                        return null;
                    }
                    // Only the first document is emitted; a valid response with an empty list
                    // fails with IndexOutOfBoundsException.
                    return overview.getDocuments().get(0);
                });
    }

    public Observable<List<Document>> query(Specification<DocumentOverview> specification) {
        // The cast throws ClassCastException for non-Retrofit specifications, and getDocuments
        // runs on the main thread.
        return ((RetrofitSpecification<DocumentOverview, DocumentInterface>)specification).getResults(documentInterface)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(DocumentOverview::getDocuments);
    }
}
