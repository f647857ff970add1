/*
 * Finds the stored OrderLine with the given id in the default Realm inside fromCallable, so the
 * lookup runs on subscription. It emits a list of unmanaged copies, empty when no line has that
 * id.
 */
package com.brivimex.atelier.data.specifications.orderline;

import com.brivimex.atelier.data.model.OrderLine;
import com.brivimex.atelier.ui.base.RealmSpecification;

import io.realm.Realm;

import java.util.List;

import rx.Observable;

public class RealmOrderLineById implements RealmSpecification<List<OrderLine>> {


    private int orderLineId;

    public RealmOrderLineById(int orderLineId) {
        this.orderLineId = orderLineId;
    }

    @Override
    public Observable<List<OrderLine>> getResults() {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            List<OrderLine> query = realm.copyFromRealm(realm.where(OrderLine.class)
                    .equalTo("id", orderLineId).findAll());
            // Closing is possible here only because copyFromRealm already detached the results
            // from this realm.
            realm.close();
            return query;
        });
    }

}
