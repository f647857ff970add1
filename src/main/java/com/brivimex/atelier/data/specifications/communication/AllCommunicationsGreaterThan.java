/*
 * Fetches general communications whose id is above a given value, capped at 100, so repeated calls
 * can move forward from the last id received.
 */
package com.brivimex.atelier.data.specifications.communication;

import com.brivimex.atelier.data.api.CommunicationInterface;
import com.brivimex.atelier.data.api.model.CommunicationOverview;
import com.brivimex.atelier.data.api.model.Filter;
import com.brivimex.atelier.ui.base.RetrofitSpecification;

import rx.Observable;

/**
 * Finds all communications after a specific id
 */

public class AllCommunicationsGreaterThan implements RetrofitSpecification<CommunicationOverview, CommunicationInterface> {

    /**
     * Used only as the exclusive lower bound on the communication Id field.
     */
    private int fileId;

    public AllCommunicationsGreaterThan(int fileId) {
        this.fileId = fileId;
    }

    @Override
    public Observable<CommunicationOverview> getResults(CommunicationInterface api) {
        // For fileId 250 the filter holds "Id":{"greater_than":"250"} plus "Limit":"100", so the
        // communication with id 250 itself is excluded.
        Filter.FilterBuilder builder = new Filter.FilterBuilder()
                .extendFilter("\"%s\":{\"greater_than\":\"%s\"}", "Id", String.valueOf(fileId))
                .extendFilter("\"Limit\":\"%s\"", String.valueOf(100));

        return api.getGeneralCommunications(builder.build().filter());
    }
}
