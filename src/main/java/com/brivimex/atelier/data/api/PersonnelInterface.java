/*
 * Retrofit service that finds personnel by a filter and updates one personnel record.
 */
package com.brivimex.atelier.data.api;

import com.brivimex.atelier.data.api.model.PersonnelOverview;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;

public interface PersonnelInterface {

    @GET("personnels/{filter}")
    Observable<PersonnelOverview> getPersonnelByFilter(@Path("filter") String filter);

    /**
     * The RequestBody is sent as built by the caller, so its media type and content are set there.
     */
    @PUT("personnel/{id}")
    Observable<PersonnelOverview> updatePersonnel (@Path("id") Integer id, @Body RequestBody image);

}
