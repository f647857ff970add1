/*
 * Retrofit service loading repair planning entries, with the time argument as the filter path
 * segment.
 */
package com.brivimex.atelier.data.api;

import com.brivimex.atelier.data.api.model.PlanningOverview;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface PlanningInterface {

    @GET("repairplanning/{filter}")
    Observable<PlanningOverview> getPlannings(@Path("filter") String time);

}
