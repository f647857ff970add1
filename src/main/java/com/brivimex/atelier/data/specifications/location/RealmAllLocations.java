/*
 * Reads every stored Location from the default Realm and emits them as one list. Because the work
 * sits inside fromCallable, the query runs only when the Observable is subscribed, on that
 * subscription's thread.
 */
package com.brivimex.atelier.data.specifications.location;

import com.brivimex.atelier.data.model.Location;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;

public class RealmAllLocations implements RealmSpecification<List<Location>> {


    /**
     * Performs the database query.
     *
     * @return The result of the query
     */
    @Override
    public Observable<List<Location>> getResults() {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            // copyFromRealm turns the managed results into plain objects, so the list stays usable
            // after the realm is closed below.
            List<Location> query = realm.copyFromRealm(realm.where(Location.class).findAll());
            realm.close();
            return query;
        });
    }
}
