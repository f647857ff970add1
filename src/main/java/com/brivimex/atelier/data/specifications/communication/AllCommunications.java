/*
 * Requests general communications from the server with no criterion besides a result cap, building
 * the filter each time getResults is called.
 */
package com.brivimex.atelier.data.specifications.communication;

import com.brivimex.atelier.data.api.CommunicationInterface;
import com.brivimex.atelier.data.api.model.CommunicationOverview;
import com.brivimex.atelier.data.api.model.Filter;
import com.brivimex.atelier.ui.base.RetrofitSpecification;

import rx.Observable;

/**
 * Finds all communications
 */

public class AllCommunications implements RetrofitSpecification<CommunicationOverview, CommunicationInterface>  {

    @Override
    public Observable<CommunicationOverview> getResults(CommunicationInterface api) {
        // The only fragment is "Limit":"100", which asks for at most 100 communications per call.
        Filter.FilterBuilder builder = new Filter.FilterBuilder()
                .extendFilter("\"Limit\":\"%s\"", String.valueOf(100));

        return api.getGeneralCommunications(builder.build().filter());
    }
}
