/*
 * Loads every Order of one file whose status is set from the default Realm, sorted by id, and
 * emits them as unmanaged copies once the Observable is subscribed.
 */
package com.brivimex.atelier.data.specifications.order;

import com.brivimex.atelier.data.model.Order;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;

public class RealmOrdersByFile implements RealmSpecification<List<Order>> {

    private int fileId;

    public RealmOrdersByFile(int fileId) {
        this.fileId = fileId;
    }

    /**
     * Performs the database query.
     *
     * @return The result of the query
     */
    @Override
    public Observable<List<Order>> getResults() {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            List<Order> query = realm.copyFromRealm(realm.where(Order.class)
                    .equalTo("fileId", fileId)
                    .isNotNull("status").findAll().sort("id"));
            realm.close();
            return query;
        });
    }

}
