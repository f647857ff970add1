/*
 * Retrofit service listing personnel abilities, with the caller's filter string placed as the path
 * segment.
 */
package com.brivimex.atelier.data.api;

import com.brivimex.atelier.data.api.model.PersonnelAbilityOverview;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface PersonnelAbilityInterface {

    @GET("personnelability/{filter}")
    Observable<PersonnelAbilityOverview> getPersonnelAbilities(@Path("filter") String filter);

}
