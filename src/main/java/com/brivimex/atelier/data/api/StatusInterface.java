/*
 * Retrofit service fetching the list of statuses through one parameterless GET.
 */
package com.brivimex.atelier.data.api;

import com.brivimex.atelier.data.api.model.StatusOverview;

import retrofit2.http.GET;

import rx.Observable;

public interface StatusInterface {

    @GET("status")
    Observable<StatusOverview> getStatuses();

}
