/*
 * Retrofit service that reads repair activity groups by a filter and creates new ones from a
 * RepairActivityGroup body.
 */
package com.brivimex.atelier.data.api;

import com.brivimex.atelier.data.api.model.RepairActivityGroup;
import com.brivimex.atelier.data.api.model.RepairActivityGroupOverview;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface RepairActivityGroupInterface {

    @GET("repairactivitygroups/{filter}")
    Observable<RepairActivityGroupOverview> getRepairActivityGroup(@Path("filter") String filter);

    /**
     * The new group is serialised as the POST body, and the reply comes back as a group overview.
     */
    @POST("repairactivitygroups")
    Observable<RepairActivityGroupOverview> addRepairActivity(@Body RepairActivityGroup repairActivityGroup);

}
