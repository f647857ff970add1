/*
 * Retrofit service listing locations, with the caller's filter string placed as the path segment.
 */
package com.brivimex.atelier.data.api;

import com.brivimex.atelier.data.api.model.LocationOverview;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface LocationInterface {

    @GET("locations/{filter}")
    Observable<LocationOverview> getLocations(@Path("filter") String filter);
}
