/*
 * Stores, removes and queries TaskType records in the default Realm, each through a cold
 * Observable. Work runs on the IO scheduler and results arrive on the Android main thread. Each
 * write opens a Realm on the subscribing thread, runs one transaction, closes the instance, and
 * then emits its argument.
 */
package com.brivimex.atelier.data.repository;

import com.brivimex.atelier.data.model.TaskType;
import com.brivimex.atelier.ui.base.RealmSpecification;
import com.brivimex.atelier.ui.base.Specification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RealmTaskTypeRepository {

    public RealmTaskTypeRepository() {
    }

    /**
     * Upserts the list by primary key in one transaction and emits the caller's list, not the
     * managed copies.
     */
    public Observable<List<TaskType>> add(List<TaskType> listToAdd) {
        return Observable.unsafeCreate((Subscriber<? super List<TaskType>> subscriber) -> {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction((Realm rm) -> {
                realm.copyToRealmOrUpdate(listToAdd);
            });
            realm.close();
            subscriber.onNext(listToAdd);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Looks up each item's stored row by id and deletes it. All deletions share one transaction,
     * so they are committed together or cancelled together.
     */
    public Observable<List<TaskType>> remove(List<TaskType> listToRemove) {
        return Observable.unsafeCreate((Subscriber<? super List<TaskType>> subscriber) -> {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.executeTransaction((Realm rm) -> {
                    for (TaskType item : listToRemove) {
                        rm.where(TaskType.class).equalTo("id", item.getId()).findFirst().deleteFromRealm();
                    }
                });
            } finally {
                realm.close();
            }
            subscriber.onNext(listToRemove);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<TaskType>> query(Specification<List<TaskType>> spec) {
        // The cast happens when query is called, so a non-Realm Specification throws right away.
        RealmSpecification realmSpec = (RealmSpecification) spec;
        return realmSpec.getResults()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
