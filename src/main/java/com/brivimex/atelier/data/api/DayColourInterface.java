/*
 * Retrofit service with one parameterless GET that loads day colours from the DayColor endpoint.
 */
package com.brivimex.atelier.data.api;

import com.brivimex.atelier.data.api.model.DayColorOverview;

import retrofit2.http.GET;

import rx.Observable;

public interface DayColourInterface {

    @GET("DayColor")
    Observable<DayColorOverview> getDayColours();

}
