/*
 * Requests a single communication overview from the server by passing the stored id, as text, to
 * the by-id endpoint.
 */
package com.brivimex.atelier.data.specifications.communication;

import com.brivimex.atelier.data.api.CommunicationInterface;
import com.brivimex.atelier.data.api.model.CommunicationOverview;
import com.brivimex.atelier.ui.base.RetrofitSpecification;

import rx.Observable;

/**
 * Finds a communication by its id
 */

public class CommunicationById implements RetrofitSpecification<CommunicationOverview, CommunicationInterface> {

    private Integer id;

    public CommunicationById(Integer id) {
        this.id = id;
    }

    @Override
    public Observable<CommunicationOverview> getResults(CommunicationInterface api) {

        // toString is called on the boxed id directly, so the constructor must receive a non-null
        // value or this call throws NullPointerException.
        return api.getCommunicationById(id.toString());
    }
}
