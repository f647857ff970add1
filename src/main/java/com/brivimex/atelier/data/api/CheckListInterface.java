/*
 * Retrofit service for checklists, their lines and line files. Three GETs take a filter built by
 * the caller as a path segment, and one POST sends a line file as the JSON body. Each returns an
 * Observable overview.
 */
package com.brivimex.atelier.data.api;

import com.brivimex.atelier.data.api.model.CheckListLineFileOverview;
import com.brivimex.atelier.data.api.model.CheckListLineOverview;
import com.brivimex.atelier.data.api.model.ChecklistOverview;
import com.brivimex.atelier.data.model.CheckListLineFile;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface CheckListInterface {

    @GET("checklistlines/{filter}")
    Observable<CheckListLineOverview> loadCheckListLines(@Path("filter") String filter);

    /**
     * The filter is fixed in the path, so this takes no argument and asks only for active
     * checklists.
     */
    @GET("checklist/{\"filter\":{\"Active\":true}}")
    Observable<ChecklistOverview> getChecklists();

    @GET("checklistlinefiles/{filter}")
    Observable<CheckListLineFileOverview> loadCheckListLineFiles(@Path("filter") String filter);

    @POST("checklistlinefiles")
    Observable<CheckListLineFileOverview> createUpdateCheckListLineFiles(@Body CheckListLineFile checkListLineFile);

}
