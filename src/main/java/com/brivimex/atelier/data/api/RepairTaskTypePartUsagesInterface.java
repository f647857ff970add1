/*
 * Retrofit service loading repair task type part usages, with the time argument as the filter path
 * segment.
 */
package com.brivimex.atelier.data.api;

import com.brivimex.atelier.data.api.model.RepairTaskTypePartUsageOverview;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface RepairTaskTypePartUsagesInterface {

    @GET("repairtasktypepartusages/{filter}")
    Observable<RepairTaskTypePartUsageOverview> getRepairTaskTypePartUsages(@Path("filter") String time);

}
