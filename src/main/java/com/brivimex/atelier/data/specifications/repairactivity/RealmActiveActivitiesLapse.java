/*
 * Finds locally stored repair activities that have a start and no end, then keeps those running
 * for at least a given number of minutes. The Realm read is deferred until subscription, the age
 * check uses the clock at the moment each item is filtered, and toList emits one list, empty when
 * nothing passes.
 */
package com.brivimex.atelier.data.specifications.repairactivity;

import com.brivimex.atelier.data.model.RepairActivity;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.List;

import rx.Observable;

public class RealmActiveActivitiesLapse implements RealmSpecification<List<RepairActivity>> {

    /**
     * Minimum age in whole minutes. Elapsed milliseconds are divided by 60000 with integer
     * division, so an activity started 119 seconds ago counts as 1 minute, and a value of 0 or
     * less keeps every running activity.
     */
    private int mActivityLapse;

    public RealmActiveActivitiesLapse(int activityLapse) {
        this.mActivityLapse = activityLapse;
    }

    @Override
    public Observable<List<RepairActivity>> getResults() {

        Observable<List<RepairActivity>> allActives = Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            // The isNotNull start condition is what lets the later filter call
            // getStart().getTime() without a null check.
            RealmQuery<RepairActivity> query = realm.where(RepairActivity.class)
                    .isNotNull("start")
                    .isNull("end");
            // Copies are taken before close so that the later stream stages can still read each
            // activity's start.
            List<RepairActivity> returnList = realm.copyFromRealm(query.findAll());

            realm.close();
            return returnList;
        });

        // Keep only activities running for at least the lapse, in minutes
        return allActives
                .concatMapIterable(activeActivities -> activeActivities)
                .filter(activeActivity -> ((System.currentTimeMillis() - activeActivity.getStart().getTime()) / 60000) >= mActivityLapse)
                .toList();
    }
}
