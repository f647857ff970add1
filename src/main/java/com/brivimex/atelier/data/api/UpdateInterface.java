/*
 * Retrofit service that reads a version string and downloads an APK, both from caller-given
 * addresses.
 */
package com.brivimex.atelier.data.api;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

import rx.Observable;

public interface UpdateInterface {

    @GET
    Observable<String> getVersion(@Url String url);

    @GET
    Observable<Response<ResponseBody>> getNewApk(@Header("download-identifier") String name, @Url String url);

}
