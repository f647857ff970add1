/*
 * Queries custom field types through CustomFieldTypeInterface. The Retrofit-backed specification
 * builds and runs the request, and the repository moves that work to the io scheduler, delivers on
 * the Android main thread and unwraps the type list from the overview response.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.CustomFieldTypeInterface;
import com.brivimex.atelier.data.api.model.CustomFieldTypeOverview;
import com.brivimex.atelier.data.model.CustomFieldType;
import com.brivimex.atelier.ui.base.RetrofitSpecification;
import com.brivimex.atelier.ui.base.Specification;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomFieldTypesRetroRepository {

    private CustomFieldTypeInterface customFieldTypeInterface;

    public CustomFieldTypesRetroRepository(CustomFieldTypeInterface customFieldTypeInterface) {
        this.customFieldTypeInterface = customFieldTypeInterface;
    }

    public Observable<List<CustomFieldType>> query(Specification<CustomFieldTypeOverview> specification) {
        // Any Specification that is not a RetrofitSpecification throws ClassCastException here.
        // The getCustomFieldTypes unwrap runs on the main thread because it comes after observeOn.
        return ((RetrofitSpecification<CustomFieldTypeOverview, CustomFieldTypeInterface>)specification)
                .getResults(customFieldTypeInterface)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(CustomFieldTypeOverview::getCustomFieldTypes);
    }

}
