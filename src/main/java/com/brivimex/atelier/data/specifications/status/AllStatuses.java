/*
 * Returns whatever observable the status API interface gives for its statuses call, unchanged,
 * adding no filter or parameters of its own.
 */
package com.brivimex.atelier.data.specifications.status;

import com.brivimex.atelier.data.api.StatusInterface;
import com.brivimex.atelier.data.api.model.StatusOverview;
import com.brivimex.atelier.ui.base.RetrofitSpecification;

import rx.Observable;

/**
 * Specification for getting all statuses
 */
public class AllStatuses implements RetrofitSpecification<StatusOverview, StatusInterface>  {

    @Override
    public Observable<StatusOverview> getResults(StatusInterface statusInterface) {
        return statusInterface.getStatuses();
    }
}
