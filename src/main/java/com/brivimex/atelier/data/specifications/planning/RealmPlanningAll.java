/*
 * Loads every stored Planning from the default Realm, sorted by start and then end, as detached
 * copies. The work sits inside fromCallable, so the database is only read when a subscriber
 * arrives, on the subscribing thread.
 */
package com.brivimex.atelier.data.specifications.planning;

import com.brivimex.atelier.data.model.Planning;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import rx.Observable;

public class RealmPlanningAll implements RealmSpecification<List<Planning>> {
    @Override
    public Observable<List<Planning>> getResults() {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();

            RealmResults<Planning> entries = realm.where(Planning.class).findAll();
            entries = entries.sort("start", Sort.ASCENDING, "end", Sort.ASCENDING);

            // copyFromRealm detaches the objects, so they stay readable after the close below.
            List<Planning> returnList = realm.copyFromRealm(entries);

            realm.close();
            return returnList;
        });
    }
}
