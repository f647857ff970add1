package com.brivimex.atelier.data.specifications.personnel;

import com.brivimex.atelier.data.model.Personnel;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;

/**
 * Gets personnel which are eligible to see notifications
 */
public class RealmAllNotificationEligiblePersonnel implements RealmSpecification<List<Personnel>> {
    /**
     * Performs the database query.
     *
     * @return The result of the query
     */
    @Override
    public Observable<List<Personnel>> getResults() {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            // Only rows with canSeeNotifications set to true are returned, as detached copies that
            // remain usable after the Realm is closed below.
            List<Personnel> query = realm.copyFromRealm(realm.where(Personnel.class)
                    .equalTo("canSeeNotifications", true).findAll());
            realm.close();
            return query;
        });
    }
}
