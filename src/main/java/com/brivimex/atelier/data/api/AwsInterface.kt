/*
 * Retrofit endpoints that return AwsOverview replies: one asks for a presigned URL for a given
 * file key, the other for a base URL.
 */
package com.brivimex.atelier.data.api

import com.brivimex.atelier.data.api.model.AwsOverview
import retrofit2.http.GET
import retrofit2.http.Query
import rx.Observable

interface AwsInterface {
    @GET("AwsPresignedUrl")
    fun getPreSignedUrl(@Query("file-key") fileName: String): Observable<AwsOverview>

    @GET("AwsPresignedBaseUrl")
    fun getBaseUrl(): Observable<AwsOverview>
}
