/*
 * Retrofit service that loads configuration records, putting the caller's filter string into the
 * configs path.
 */
package com.brivimex.atelier.data.api;

import com.brivimex.atelier.data.api.model.ConfigOverview;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface ConfigInterface {

    @GET("configs/{filter}")
    Observable<ConfigOverview> loadConfig(@Path("filter") String filter);

}
