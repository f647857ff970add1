/*
 * Builds the server filter for internal personnel communications addressed to one user, optionally
 * only those newer than a given id, and hands its string to the general communications endpoint.
 */
package com.brivimex.atelier.data.specifications.communication;

import com.brivimex.atelier.data.api.CommunicationInterface;
import com.brivimex.atelier.data.api.model.CommunicationOverview;
import com.brivimex.atelier.data.api.model.Filter;
import com.brivimex.atelier.ui.base.RetrofitSpecification;

import rx.Observable;

/**
 * Finds all the internal communications received by the account
 */

public class AllReceivedCommunications implements RetrofitSpecification<CommunicationOverview, CommunicationInterface> {

    private int userId;
    /**
     * Null means no lower id bound; a value restricts the query to communications with a larger
     * Id.
     */
    private Integer greaterThanId;

    public AllReceivedCommunications(int userId, Integer greaterThanId){
        this.userId = userId;
        this.greaterThanId = greaterThanId;
    }

    @Override
    public Observable<CommunicationOverview> getResults(CommunicationInterface api) {
        // The CreatedByUserId fragment fills to "CreatedByUserId":{"is_null":false}, leaving out
        // entries without a creating user, and the Limit fragment asks for at most 100 rows per
        // call.
        Filter.FilterBuilder builder = new Filter.FilterBuilder()
                .extendFilter("\"%s\":\"%s\"", "Contact", "personnel")
                .extendFilter("\"%s\":\"%s\"", "Type", "internal")
                .extendFilter("\"%s\":\"%s\"", "ReceivedByUserId", String.valueOf(userId))
                .extendFilter("\"%s\":{\"is_null\":%s}", "CreatedByUserId", "false")
                .extendFilter("\"Limit\":\"%s\"", String.valueOf(100));

        // The bound is added only when present; greaterThanId 90 appends
        // "Id":{"greater_than":"90"} after the limit fragment.
        if (greaterThanId != null) {
            builder.extendFilter("\"%s\":{\"greater_than\":\"%s\"}", "Id", String.valueOf(greaterThanId));
        }

        return api.getGeneralCommunications(builder.build().filter());
    }
}
