/*
 * Retrofit service for categories; the caller's filter string fills the path segment after
 * category/ and the result arrives as an Observable.
 */
package com.brivimex.atelier.data.api;

import com.brivimex.atelier.data.api.model.CategoryOverview;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * REST Client interface
 */
public interface CategoryInterface {

    @GET("category/{filter}")
    Observable<CategoryOverview> loadCategories(@Path("filter") String filter);

}
