/*
 * Retrofit service fetching estimations, either nested under a file id with a caller filter or
 * through a fixed JSON filter.
 */
package com.brivimex.atelier.data.api;

import com.brivimex.atelier.data.api.model.EstimationOverview;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface EstimationInterface {

    @GET("file/{id}/estimations/{filter}")
    Observable<EstimationOverview> getEstimations(@Path("id") int id, @Path("filter") String filter);

    /**
     * Only fileId is a Retrofit placeholder; it is substituted into the literal JSON filter, which
     * also limits Type to values containing ATR.
     */
    @GET("estimations/{\"filter\":{\"FileId\":{fileId},\"Type\":{\"contains\":\"ATR\"}}}")
    Observable<EstimationOverview> getRepairOrderEstimations(@Path("fileId")int fileId);



}
