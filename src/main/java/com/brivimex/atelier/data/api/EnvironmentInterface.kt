/*
 * Retrofit endpoint that fetches the app's environment settings as an EnvironmentResponse.
 */
package com.brivimex.atelier.data.api

import com.brivimex.atelier.data.api.model.EnvironmentResponse
import retrofit2.http.GET
import rx.Observable

interface EnvironmentInterface {

    @GET("environment")
    fun getEnvironment(): Observable<EnvironmentResponse>

}
