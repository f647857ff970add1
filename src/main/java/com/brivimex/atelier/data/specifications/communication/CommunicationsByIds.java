/*
 * Passes a caller-built string of communication ids straight to the server's multi-id lookup and
 * returns its Observable.
 */
package com.brivimex.atelier.data.specifications.communication;

import com.brivimex.atelier.data.api.CommunicationInterface;
import com.brivimex.atelier.data.api.model.CommunicationOverview;
import com.brivimex.atelier.ui.base.RetrofitSpecification;

import rx.Observable;

/**
 * Finds all communications for a csv list of ids
 */

public class CommunicationsByIds implements RetrofitSpecification<CommunicationOverview, CommunicationInterface> {


    private String ids;

    public CommunicationsByIds(String ids) {
        this.ids = ids;
    }

    @Override
    public Observable<CommunicationOverview> getResults(CommunicationInterface api) {
        // The string is sent unchanged, with no splitting or checking here, so the caller must
        // format it as the endpoint expects.
        return api.getCommunicationByIds(ids);
    }
}
