/*
 * Retrofit service returning custom field types; its fixed JSON filter asks only for active types
 * whose ExposeTo contains workshop.
 */
package com.brivimex.atelier.data.api;

import com.brivimex.atelier.data.api.model.CustomFieldTypeOverview;

import retrofit2.http.GET;

import rx.Observable;

public interface CustomFieldTypeInterface {

    @GET("customfieldtype/{\"filter\":{\"ExposeTo\":{\"contains\":\"workshop\"},\"Active\":{\"equal\":1}}}")
    Observable<CustomFieldTypeOverview> getExposed();

}
