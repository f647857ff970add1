/*
 * Looks up the stored Order whose id equals the given id in the default Realm, running the query
 * inside fromCallable when the Observable is subscribed. The result is a list of unmanaged copies,
 * empty when no order has that id.
 */
package com.brivimex.atelier.data.specifications.order;

import com.brivimex.atelier.data.model.Order;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;

public class RealmOrderById implements RealmSpecification<List<Order>> {

    private int orderId;

    public RealmOrderById(int orderId) {
        this.orderId = orderId;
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
                    .equalTo("id", orderId).findAll());
            // The realm can be closed here because the results were already copied out of it on
            // the line above.
            realm.close();
            return query;
        });
    }

}
