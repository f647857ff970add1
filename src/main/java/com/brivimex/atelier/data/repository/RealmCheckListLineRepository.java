/*
 * Bulk-stores and queries CheckListLine records in the default Realm. Writes run on the io
 * scheduler and emit the input list on the main thread.
 */
package com.brivimex.atelier.data.repository;

import com.brivimex.atelier.data.model.CheckListLine;
import com.brivimex.atelier.ui.base.RealmSpecification;
import com.brivimex.atelier.ui.base.Specification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RealmCheckListLineRepository {

    public Observable<List<CheckListLine>> add(final List<CheckListLine> items) {
        return Observable.<List<CheckListLine>>unsafeCreate(subscriber -> {

            Realm realm = Realm.getDefaultInstance();

            // The whole list is upserted in one transaction and then the Realm is closed before
            // anything is emitted.
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(items));

            realm.close();

            subscriber.onNext(items);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public Observable<List<CheckListLine>> query(Specification<List<CheckListLine>> specification) {

        // The specification must be a RealmSpecification, or the cast throws; the results then
        // move to the main thread.
        return ((RealmSpecification<List<CheckListLine>>) specification).getResults()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
