/*
 * Retrofit endpoint for UK productivity report data that places the filter string into the URL as
 * a path segment.
 */
package com.brivimex.atelier.data.api

import com.brivimex.atelier.data.api.model.UkProductivityOverview
import retrofit2.http.GET
import retrofit2.http.Path
import rx.Observable

interface ReportInterface {

    @GET("report/ukproductivity/{filter}")
    fun getUkProductivities(@Path("filter") filter: String): Observable<UkProductivityOverview>

}
