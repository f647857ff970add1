/*
 * Saves, deletes and queries RepairTask records in the default Realm through cold Observables.
 * Each write opens a Realm on the IO thread that runs the subscription, performs one transaction,
 * closes the instance, and emits its input. Results are delivered on the Android main thread.
 */
package com.brivimex.atelier.data.repository;

import com.brivimex.atelier.data.model.RepairTask;
import com.brivimex.atelier.ui.base.RealmSpecification;
import com.brivimex.atelier.ui.base.Specification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RealmTaskRepository {
    public RealmTaskRepository() {
    }

    /**
     * Upserts by primary key in one transaction. The emitted list is the caller's own list, so it
     * can be read after the Realm is closed.
     */
    public Observable<List<RepairTask>> add(List<RepairTask> listToAdd) {
        return Observable.unsafeCreate((Subscriber<? super List<RepairTask>> subscriber) -> {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction((Realm rm) -> {
                realm.copyToRealmOrUpdate(listToAdd);
            });
            realm.close();
            subscriber.onNext(listToAdd);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<RepairTask>> remove(List<RepairTask> listToRemove) {
        return Observable.unsafeCreate((Subscriber<? super List<RepairTask>> subscriber) -> {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction((Realm rm) -> {
                // Items whose id has no stored row are skipped.
                for (RepairTask item : listToRemove) {
                    // rm is the same instance as realm, since executeTransaction passes itself to
                    // the lambda. Querying through it keeps the lookup inside the open
                    // transaction.
                    RepairTask stored = rm.where(RepairTask.class).equalTo("id", item.getId()).findFirst();
                    if (stored != null) {
                        stored.deleteFromRealm();
                    }
                }
            });
            realm.close();
            subscriber.onNext(listToRemove);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Precondition: the spec must be a RealmSpecification, because the cast runs when query is
     * called.
     */
    public Observable<List<RepairTask>> query(Specification<List<RepairTask>> spec) {
        RealmSpecification realmSpec = (RealmSpecification) spec;
        return realmSpec.getResults()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
