/*
 * Loads communications for one file from the file-specific endpoint, filtered by FileId and capped
 * at 100, with an optional lower id bound for fetching only newer entries.
 */
package com.brivimex.atelier.data.specifications.communication;

import com.brivimex.atelier.data.api.CommunicationInterface;
import com.brivimex.atelier.data.api.model.CommunicationOverview;
import com.brivimex.atelier.data.api.model.Filter;
import com.brivimex.atelier.ui.base.RetrofitSpecification;

import rx.Observable;

/**
 * Finds all communications for a file
 */

public class CommunicationsByFile implements RetrofitSpecification<CommunicationOverview, CommunicationInterface> {

    private int fileId;
    /**
     * Optional: null sends the plain file query, otherwise only communications with a larger Id
     * are requested.
     */
    private Integer id;

    public CommunicationsByFile(int fileId, Integer id) {
        this.fileId = fileId;
        this.id = id;
    }

    @Override
    public Observable<CommunicationOverview> getResults(CommunicationInterface api) {
        // For fileId 3 and id 40 the filter holds "FileId":"3", "Limit":"100" and
        // "Id":{"greater_than":"40"}, in that order.
        Filter.FilterBuilder builder = new Filter.FilterBuilder()
                .extendFilter("\"%s\":\"%s\"", "FileId", String.valueOf(fileId))
                .extendFilter("\"Limit\":\"%s\"", String.valueOf(100));

        if(id != null){
            builder.extendFilter("\"%s\":{\"greater_than\":\"%s\"}", "Id", String.valueOf(id));
        }

        return api.getCommunicationsForFile(builder.build().filter());
    }
}
