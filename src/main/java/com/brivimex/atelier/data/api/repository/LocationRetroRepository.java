/*
 * Loads locations from the server through the LocationInterface given at construction. query
 * subscribes on the IO scheduler, observes on the Android main thread, and maps each
 * LocationOverview to its list of locations.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.LocationInterface;
import com.brivimex.atelier.data.api.model.LocationOverview;
import com.brivimex.atelier.data.model.Location;
import com.brivimex.atelier.ui.base.RetrofitSpecification;
import com.brivimex.atelier.ui.base.Specification;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocationRetroRepository {
    private LocationInterface locationInterface;

    public LocationRetroRepository(LocationInterface locationInterface) {
        this.locationInterface = locationInterface;
    }

    /**
     * The spec must be a RetrofitSpecification over LocationInterface, or the cast throws
     * ClassCastException before any request is made.
     */
    public Observable<List<Location>> query(Specification<LocationOverview> spec) {

        return ((RetrofitSpecification<LocationOverview, LocationInterface>)spec).getResults(locationInterface)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(LocationOverview::getLocations);
    }

}
