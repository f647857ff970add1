/*
 * Returns detached copies of every locally stored repair activity whose end is null, read from the
 * default Realm on subscription. Unlike RealmActiveActivitiesLapse, it does not require a start,
 * so activities that never started are included.
 */
package com.brivimex.atelier.data.specifications.repairactivity;

import com.brivimex.atelier.data.model.RepairActivity;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.List;

import rx.Observable;

public class RealmActivityNoEnd implements RealmSpecification<List<RepairActivity>> {

    @Override
    public Observable<List<RepairActivity>> getResults() {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<RepairActivity> query = realm.where(RepairActivity.class)
                    .isNull("end");

            List<RepairActivity> returnList = realm.copyFromRealm(query.findAll());
            realm.close();
            return returnList;
        });
    }
}
