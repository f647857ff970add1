/*
 * Retrofit endpoint that loads the company list as a CompanyOverview.
 */
package com.brivimex.atelier.data.api

import com.brivimex.atelier.data.api.model.CompanyOverview
import retrofit2.http.GET
import rx.Observable

interface CompanyInterface {

    @GET("company")
    fun getCompany(): Observable<CompanyOverview>

}
