/*
 * Queries, saves and deletes StopReason records in the default Realm, each call returning a cold
 * Observable. The work runs on the IO scheduler and results are delivered on the Android main
 * thread. A write opens a Realm instance on that IO thread, finishes its transaction, and closes
 * the instance before it emits.
 */
package com.brivimex.atelier.data.repository;

import com.brivimex.atelier.data.model.StopReason;
import com.brivimex.atelier.ui.base.RealmSpecification;
import com.brivimex.atelier.ui.base.Specification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RealmStopReasonRepository {

    public RealmStopReasonRepository() {
    }

    /**
     * The RealmSpecification cast is done eagerly, so a wrong Specification type throws here, not
     * in the subscriber.
     */
    public Observable<List<StopReason>> query(Specification<List<StopReason>> spec) {
        RealmSpecification realmSpec = (RealmSpecification) spec;
        return realmSpec.getResults()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Upserts the list by primary key in one transaction and emits the caller's list rather than
     * the managed copies.
     */
    public Observable<List<StopReason>> add(List<StopReason> listToAdd) {
        return Observable.unsafeCreate((Subscriber<? super List<StopReason>> subscriber) -> {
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
     * Deletes every stored row whose id matches an item, in a single transaction. Items with no
     * matching row are skipped, but the full input list is still emitted.
     */
    public Observable<List<StopReason>> remove(List<StopReason> listToRemove) {
        return Observable.unsafeCreate((Subscriber<? super List<StopReason>> subscriber) -> {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction((Realm rm) -> {
                for (StopReason item : listToRemove) {
                    StopReason obj = realm.where(StopReason.class).equalTo("id", item.getId()).findFirst();
                    if (obj != null) {
                        obj.deleteFromRealm();
                    }
                }
            });
            realm.close();
            subscriber.onNext(listToRemove);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
