/*
 * Retrofit endpoint that posts a list of MissingImages entries as the body and receives a
 * MissingImagesOverview in reply.
 */
package com.brivimex.atelier.data.api

import com.brivimex.atelier.data.api.model.MissingImagesOverview
import com.brivimex.atelier.data.model.MissingImages
import retrofit2.http.Body
import retrofit2.http.POST
import rx.Observable

interface MissingImagesInterface {

    @POST("checkMissingImages")
    fun check(@Body missingImages: List<MissingImages>): Observable<MissingImagesOverview>

}
