/*
 * Retrofit service fetching log entries, with the caller's filter string placed as the path
 * segment.
 */
package com.brivimex.atelier.data.api;

import com.brivimex.atelier.data.api.model.LogOverview;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface LogInterface {
    @GET("logs/{filter}")
    Observable<LogOverview> getLogs(@Path("filter")String filter);
}
