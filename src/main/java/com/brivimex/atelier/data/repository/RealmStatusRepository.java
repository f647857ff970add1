/*
 * Writes and reads Status records in the default Realm through Observables whose work runs on the
 * IO scheduler and whose results arrive on the Android main thread.
 */
package com.brivimex.atelier.data.repository;

import com.brivimex.atelier.data.model.Status;
import com.brivimex.atelier.ui.base.RealmSpecification;
import com.brivimex.atelier.ui.base.Specification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RealmStatusRepository {
    public RealmStatusRepository() {
    }

    /**
     * Upserts the list by primary key in one transaction on a Realm opened on the subscribing IO
     * thread. The instance is closed before the caller's own list is emitted back.
     */
    public Observable<List<Status>> add(List<Status> listToAdd) {
        return Observable.unsafeCreate((Subscriber<? super List<Status>> subscriber) -> {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction((Realm rm) -> {
                realm.copyToRealmOrUpdate(listToAdd);
            });
            realm.close();
            subscriber.onNext(listToAdd);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<Status>> query(Specification<List<Status>> spec) {
        // The cast to RealmSpecification happens at call time, so another Specification type fails
        // before any subscription.
        RealmSpecification realmSpec = (RealmSpecification) spec;
        return realmSpec.getResults()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
