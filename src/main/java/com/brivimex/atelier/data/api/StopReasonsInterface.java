/*
 * Retrofit service fetching repair activity stop reasons, with the caller's filter placed as the
 * path segment.
 */
package com.brivimex.atelier.data.api;

import com.brivimex.atelier.data.api.model.StopReasonsOverview;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface StopReasonsInterface {

    @GET("repairactivitystopreason/{filter}")
    Observable<StopReasonsOverview> getStopReasons(@Path("filter")String filter);

}
