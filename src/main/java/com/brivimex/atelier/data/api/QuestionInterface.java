/*
 * Retrofit service fetching questions, with the caller's filter string placed as the path segment.
 */
package com.brivimex.atelier.data.api;

import com.brivimex.atelier.data.api.model.QuestionOverview;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface QuestionInterface {

    @GET("questions/{filter}")
    Observable<QuestionOverview> getQuestions(@Path("filter") String filter);
}
