/*
 * Looks up locally stored repair activities whose id equals the given value and returns detached
 * copies in a list. The query runs on subscription inside fromCallable, and an unknown id gives an
 * empty list rather than an error.
 */
package com.brivimex.atelier.data.specifications.repairactivity;

import com.brivimex.atelier.data.model.RepairActivity;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.List;

import rx.Observable;

/**
 * Triggers a request to the local database.
 * @see RealmSpecification
 */
public class RealmActivity implements RealmSpecification<List<RepairActivity>> {

    private int mActivityId;

    public RealmActivity(int activityId) {
        this.mActivityId = activityId;
    }

    @Override
    public Observable<List<RepairActivity>> getResults() {

        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<RepairActivity> query = realm.where(RepairActivity.class)
                    .equalTo("id", mActivityId);

            // Copying before close keeps the returned objects readable once the Realm instance is
            // released.
            List<RepairActivity> returnList = realm.copyFromRealm(query.findAll());
            realm.close();

            return returnList;
        });
    }
}
