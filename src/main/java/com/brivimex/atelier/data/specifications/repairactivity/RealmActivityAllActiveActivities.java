/*
 * Reads from the local Realm every repair activity with no end whose taskFinished flag is false or
 * unset, and returns detached copies. The query is deferred until subscription.
 */
package com.brivimex.atelier.data.specifications.repairactivity;

import com.brivimex.atelier.data.model.RepairActivity;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.List;

import rx.Observable;

public class RealmActivityAllActiveActivities implements RealmSpecification<List<RepairActivity>> {

    public RealmActivityAllActiveActivities() {

    }

    @Override
    public Observable<List<RepairActivity>> getResults() {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();

            // The group confines the OR to the two taskFinished tests, so the query reads end is
            // null AND (taskFinished is false OR taskFinished is null).
            RealmQuery<RepairActivity> query = realm.where(RepairActivity.class)
                    .isNull("end")
                    .and()
                    .beginGroup()
                    .equalTo("taskFinished", false)
                    .or()
                    .isNull("taskFinished")
                    .endGroup();

            List<RepairActivity> returnList = realm.copyFromRealm(query.findAll());

            realm.close();
            return returnList;
        });
    }
}
