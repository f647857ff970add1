/*
 * Describes a remote document lookup filtered only by activity id and sent to getDocuments.
 * Despite the class name, the filter sets no condition on document type.
 */
package com.brivimex.atelier.data.specifications.document;

import com.brivimex.atelier.data.api.DocumentInterface;
import com.brivimex.atelier.data.api.model.DocumentOverview;
import com.brivimex.atelier.data.api.model.Filter;
import com.brivimex.atelier.ui.base.RetrofitSpecification;

import rx.Observable;

public class ImageDocumentByActivity implements RetrofitSpecification<DocumentOverview, DocumentInterface> {

    private int activityId;

    public ImageDocumentByActivity(int activityId) {
        this.activityId = activityId;
    }

    @Override
    public Observable<DocumentOverview> getResults(DocumentInterface dao) {

        // The id goes through String.valueOf and is then quoted, so 42 is sent as the text 42
        // inside quotes.
        String filter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":\"%s\"", "ActivityId", String.valueOf(activityId))
                .build().filter();

        return dao.getDocuments(filter);
    }
}
