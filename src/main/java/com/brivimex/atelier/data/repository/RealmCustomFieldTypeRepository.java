/*
 * Upserts and queries CustomFieldType records. Writes go through ObservableHelper, and queries run
 * on the io scheduler and deliver on the main thread.
 */
package com.brivimex.atelier.data.repository;

import com.brivimex.atelier.data.model.CustomFieldType;
import com.brivimex.atelier.ui.base.RealmSpecification;
import com.brivimex.atelier.ui.base.Specification;
import com.brivimex.atelier.utils.ObservableHelper;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RealmCustomFieldTypeRepository {

    public Observable<List<CustomFieldType>> add(final List<CustomFieldType> items) {
        // The whole list is upserted inside the helper's transaction.
        return ObservableHelper.unsafeCreateWithTransaction(items, r -> r.copyToRealmOrUpdate(items));
    }

    public Observable<List<CustomFieldType>> query(Specification<List<CustomFieldType>> specification) {

        // The specification must be a RealmSpecification, or the cast throws.
        return ((RealmSpecification<List<CustomFieldType>>) specification).getResults()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
