/*
 * Stores, deletes and queries Location rows in the default Realm through Observables that work on
 * the io scheduler when subscribed and deliver on the main thread. Each write opens and closes its
 * own Realm instance and emits the list it was given.
 */
package com.brivimex.atelier.data.repository;

import com.brivimex.atelier.data.model.Location;
import com.brivimex.atelier.ui.base.RealmSpecification;
import com.brivimex.atelier.ui.base.Specification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RealmLocationRepository {

    /**
     * The whole list is inserted or overwritten by primary key in a single call inside one
     * transaction, and the list is emitted unchanged.
     */
    public Observable<List<Location>> add(final List<Location> locations) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<List<Location>>() {
            @Override
            public void call(final Subscriber<? super List<Location>> subscriber) {
                final Realm realm = Realm.getDefaultInstance();

                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.copyToRealmOrUpdate(locations);
                    }
                });
                realm.close();

                subscriber.onNext(locations);
                subscriber.onCompleted();
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());

    }

    public Observable<List<Location>> remove(final List<Location> locations) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<List<Location>>() {
            @Override
            public void call(final Subscriber<? super List<Location>> subscriber) {
                final Realm realm = Realm.getDefaultInstance();

                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // Each location is looked up by id, and ids with no stored row are
                        // skipped, so removing an already deleted location does nothing.
                        for (Location location : locations) {
                            final Location inRealmLocation = realm.where(Location.class).equalTo("id", location.getId()).findFirst();
                            if (inRealmLocation == null) {
                                continue;
                            }
                            inRealmLocation.deleteFromRealm();
                        }
                    }
                });
                realm.close();

                subscriber.onNext(locations);
                subscriber.onCompleted();
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Works only with a RealmSpecification; other Specification types fail the cast. The
     * specification supplies the Observable, and this method only sets the threads.
     */
    public Observable<List<Location>> query(Specification<List<Location>> specification) {
        return ((RealmSpecification) specification).getResults()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
