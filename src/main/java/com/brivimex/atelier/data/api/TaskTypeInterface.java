/*
 * Retrofit service loading task types, with the time argument placed as the filter path segment.
 */
package com.brivimex.atelier.data.api;

import com.brivimex.atelier.data.api.model.TaskTypeOverview;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface TaskTypeInterface {

    @GET("tasktypes/{filter}")
    Observable<TaskTypeOverview> getTaskTypes(@Path("filter")String time);

}
