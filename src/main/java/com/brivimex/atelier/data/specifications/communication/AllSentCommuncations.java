/*
 * Filters internal personnel communications created by one user with direction send to, capped at
 * 100 and optionally limited to ids above a given value, then sends the filter to the general
 * communications endpoint.
 */
package com.brivimex.atelier.data.specifications.communication;

import com.brivimex.atelier.data.api.CommunicationInterface;
import com.brivimex.atelier.data.api.model.CommunicationOverview;
import com.brivimex.atelier.data.api.model.Filter;
import com.brivimex.atelier.ui.base.RetrofitSpecification;

import rx.Observable;

/**
 * Finds all the internal communications created by the account
 */

public class AllSentCommuncations implements RetrofitSpecification<CommunicationOverview, CommunicationInterface> {

    private int userId;
    /**
     * Null leaves the query without an Id bound; a value keeps only communications whose Id is
     * larger.
     */
    private Integer greaterThanId;

    public AllSentCommuncations(int userId, Integer greaterThanId){
        this.userId = userId;
        this.greaterThanId = greaterThanId;
    }

    @Override
    public Observable<CommunicationOverview> getResults(CommunicationInterface api) {
        // Matching on CreatedByUserId rather than ReceivedByUserId, plus the Direction fragment
        // "Direction":"send to", is what separates this query from the received-communications
        // one.
        Filter.FilterBuilder builder = new Filter.FilterBuilder()
                .extendFilter("\"%s\":\"%s\"", "Contact", "personnel")
                .extendFilter("\"%s\":\"%s\"", "Type", "internal")
                .extendFilter("\"%s\":\"%s\"", "CreatedByUserId", String.valueOf(userId))
                .extendFilter("\"%s\":\"%s\"", "Direction", "send to")
                .extendFilter("\"Limit\":\"%s\"", String.valueOf(100));

        // With greaterThanId 12 the filter gains "Id":{"greater_than":"12"}; with null the filter
        // stays as built above.
        if (greaterThanId != null) {
            builder.extendFilter("\"%s\":{\"greater_than\":\"%s\"}", "Id", String.valueOf(greaterThanId));
        }

        return api.getGeneralCommunications(builder.build().filter());
    }
}
