/*
 * Loads the statuses whose id is in a given array from the default Realm and emits them as
 * detached copies. Nothing runs until a subscriber arrives.
 */
package com.brivimex.atelier.data.specifications.status;

import com.brivimex.atelier.data.model.Status;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Specification for getting statuses by their ids from Realm
 */
public class RealmStatusesByIds implements RealmSpecification<List<Status>> {

    private Integer[] ids;

    /**
     * Constructor for RealmStatusesByIds
     *
     * @param ids the ids of the statuses
     */
    public RealmStatusesByIds(Integer[] ids) {
        this.ids = ids;
    }

    @Override
    public Observable<List<Status>> getResults() {

        return Observable.fromCallable(() -> {

            // An empty array returns a new empty list without opening Realm. A null array throws
            // here, and fromCallable delivers that to the subscriber as an error.
            if (ids.length == 0) {
                return new ArrayList<Status>();
            }

            Realm realm = Realm.getDefaultInstance();

            RealmResults<Status> statusesResults = realm.where(Status.class).in("id", ids).findAll();

            // Copying before the close below keeps the statuses readable after the Realm instance
            // is closed.
            List<Status> repairTasks = statusesResults == null ?
                    new ArrayList<>()
                    : realm.copyFromRealm(statusesResults);

            realm.close();
            return repairTasks;
        });
    }
}
