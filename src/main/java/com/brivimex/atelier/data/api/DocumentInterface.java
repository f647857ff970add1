/*
 * Retrofit service for documents, with two GETs taking a caller-built filter as a path segment and
 * a POST sending a LinkVideo body.
 */
package com.brivimex.atelier.data.api;

import com.brivimex.atelier.data.api.model.DocumentOverview;
import com.brivimex.atelier.data.model.LinkVideo;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface DocumentInterface {

    @GET("documents/{filter}")
    Observable<DocumentOverview> getDocuments(@Path("filter") String filter);

    @POST("documents")
    Observable<DocumentOverview> linkVideoToFile(@Body LinkVideo linkVideo);

    /**
     * The includeVideos query flag is sent with no value, alongside the same filter segment as
     * getDocuments.
     */
    @GET("documents/{filter}?includeVideos")
    Observable<DocumentOverview> getDocumentsWithVideos(@Path("filter") String filter);

}
