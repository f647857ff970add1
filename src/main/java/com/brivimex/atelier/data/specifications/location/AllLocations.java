/*
 * Query specification that asks the location API for every location: getResults builds a Filter
 * with no added conditions and passes its filter() output straight to getLocations, returning that
 * Observable as is.
 */
package com.brivimex.atelier.data.specifications.location;

import com.brivimex.atelier.data.api.LocationInterface;
import com.brivimex.atelier.data.api.model.Filter;
import com.brivimex.atelier.data.api.model.LocationOverview;
import com.brivimex.atelier.ui.base.RetrofitSpecification;

import rx.Observable;

public class AllLocations implements RetrofitSpecification<LocationOverview, LocationInterface> {

    @Override
    public Observable<LocationOverview> getResults(LocationInterface api) {
        Filter filter = new Filter.FilterBuilder().build();
        return api.getLocations(filter.filter());
    }
}
