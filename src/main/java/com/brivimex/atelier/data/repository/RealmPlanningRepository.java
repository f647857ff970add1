/*
 * Stores, removes and queries Planning records in the default Realm, each as a cold Observable. A
 * write opens its own Realm on the IO thread, runs one transaction, closes the instance in a
 * finally block, and then emits the input list. Results are delivered on the Android main thread.
 */
package com.brivimex.atelier.data.repository;

import com.brivimex.atelier.data.model.Planning;
import com.brivimex.atelier.ui.base.RealmSpecification;
import com.brivimex.atelier.ui.base.Specification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RealmPlanningRepository {

    public RealmPlanningRepository() {
    }

    /**
     * Upserts by primary key in a single transaction. The emitted list is the argument, not the
     * managed copies, so it stays valid after close.
     */
    public Observable<List<Planning>> add(List<Planning> listToAdd) {
        return Observable.unsafeCreate((Subscriber<? super List<Planning>> subscriber) -> {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.executeTransaction((Realm rm) ->
                        realm.copyToRealmOrUpdate(listToAdd)
                );
            } finally {
                // Closing in finally releases the instance even when the transaction throws. Realm
                // cancels the transaction in that case, and the exception leaves before onNext, so
                // no list is emitted.
                realm.close();
            }
            subscriber.onNext(listToAdd);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Looks up each item by id and deletes only the ones found, all in one transaction. The input
     * list is emitted whole, including items that had no stored row.
     */
    public Observable<List<Planning>> remove(List<Planning> listToRemove) {
        return Observable.unsafeCreate((Subscriber<? super List<Planning>> subscriber) -> {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.executeTransaction((Realm rm) -> {
                    for (Planning item : listToRemove) {
                        Planning obj = realm.where(Planning.class).equalTo("id", item.getId()).findFirst();
                        if (obj != null) {
                            obj.deleteFromRealm();
                        }
                    }
                });
            } finally {
                realm.close();
            }
            subscriber.onNext(listToRemove);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<Planning>> query(Specification<List<Planning>> spec) {
        // Precondition: the specification must be a RealmSpecification, or the cast throws as soon
        // as query is called.
        RealmSpecification realmSpec = (RealmSpecification) spec;
        return realmSpec.getResults()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
