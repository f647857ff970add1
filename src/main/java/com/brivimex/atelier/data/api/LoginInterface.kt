/*
 * Retrofit endpoint that posts a LoginRequest as the body and returns a LoginResponse holding a
 * result flag.
 */
package com.brivimex.atelier.data.api

import com.brivimex.atelier.data.api.model.LoginResponse
import com.brivimex.atelier.data.model.LoginRequest
import retrofit2.http.Body
import retrofit2.http.POST
import rx.Observable

interface LoginInterface {

    @POST("login")
    fun checkLogin(@Body login: LoginRequest): Observable<LoginResponse>

}
