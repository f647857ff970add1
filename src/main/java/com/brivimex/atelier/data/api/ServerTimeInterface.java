/*
 * Retrofit service fetching the server's current time from the currentUNIX endpoint.
 */
package com.brivimex.atelier.data.api;

import com.brivimex.atelier.data.api.model.ServerTimeOverview;

import retrofit2.http.GET;

import rx.Observable;

public interface ServerTimeInterface {

    @GET("currentUNIX")
    Observable<ServerTimeOverview> getServerTime();

}
