/*
 * Saves and queries Personnel records in the default Realm through Observables that run on the IO
 * scheduler and deliver results on the Android main thread.
 */
package com.brivimex.atelier.data.repository;

import com.brivimex.atelier.data.model.Personnel;
import com.brivimex.atelier.ui.base.RealmSpecification;
import com.brivimex.atelier.ui.base.Specification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RealmPersonnelRepository {

    public RealmPersonnelRepository() {
    }

    public Observable<List<Personnel>> add(List<Personnel> listToAdd) {
        return Observable.unsafeCreate((Subscriber<? super List<Personnel>> subscriber) -> {
            Realm realm = Realm.getDefaultInstance();
            try {
            realm.executeTransaction((Realm rm) -> {
                // Fills in a missing full name before saving: foreName Ana and name Ruiz give Ana
                // Ruiz. The check for "null null" catches a name built from two null parts. The
                // caller's objects are changed, so the emitted list carries the filled names.
                for (Personnel p : listToAdd) {
                    if (p.getFullName() == null || p.getFullName().equals("null null")) {
                        p.setFullName(p.getForeName() + " " + p.getName());
                    }
                }
                realm.copyToRealmOrUpdate(listToAdd);
            });
            } finally {
                realm.close();
            }
            subscriber.onNext(listToAdd);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * The cast runs when query is called, not when it is subscribed to. A Specification that is
     * not a RealmSpecification therefore throws ClassCastException at once.
     */
    public Observable<List<Personnel>> query(Specification<List<Personnel>> spec) {
        RealmSpecification realmSpec = (RealmSpecification) spec;
        return realmSpec.getResults()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
