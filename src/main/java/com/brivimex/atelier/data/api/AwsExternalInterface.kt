/*
 * Retrofit endpoint that PUTs a request body to a presigned URL, which is passed in as the path,
 * and returns no response content.
 */
package com.brivimex.atelier.data.api

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path
import rx.Observable

interface AwsExternalInterface {
    @PUT("{preSignedUrl}")
    fun uploadVideo(@Path("preSignedUrl") preSignedUrl: String, @Body file: RequestBody): Observable<Void>
}
