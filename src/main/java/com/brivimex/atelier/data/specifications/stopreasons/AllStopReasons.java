/*
 * Asks the stop reasons API interface for stop reasons, passing the filter string of a
 * FilterBuilder built with no extensions.
 */
package com.brivimex.atelier.data.specifications.stopreasons;

import com.brivimex.atelier.data.api.StopReasonsInterface;
import com.brivimex.atelier.data.api.model.Filter;
import com.brivimex.atelier.data.api.model.StopReasonsOverview;
import com.brivimex.atelier.ui.base.RetrofitSpecification;

import rx.Observable;

/**
 * Specification for getting all stop reasons
 */
public class AllStopReasons implements RetrofitSpecification<StopReasonsOverview, StopReasonsInterface>  {

    @Override
    public Observable<StopReasonsOverview> getResults(StopReasonsInterface stopReasonsInterface) {
        // The filter is built again on each getResults call, so every request carries a fresh,
        // unextended filter.
        return stopReasonsInterface.getStopReasons(
                new Filter.FilterBuilder()
                .build()
                .filter()
        );
    }
}
