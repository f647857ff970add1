/*
 * Loads order lines from the server through the OrderLineInterface given at construction. query
 * subscribes on the IO scheduler, observes on the Android main thread, and maps each
 * OrderLineOverview to its list of order lines.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.OrderLineInterface;
import com.brivimex.atelier.data.api.model.OrderLineOverview;
import com.brivimex.atelier.data.model.OrderLine;
import com.brivimex.atelier.ui.base.RetrofitSpecification;
import com.brivimex.atelier.ui.base.Specification;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderLineRetroRepository {
    private OrderLineInterface orderLineInterface;

    public OrderLineRetroRepository(OrderLineInterface orderLineInterface) {
        this.orderLineInterface = orderLineInterface;
    }

    /**
     * The spec must be a RetrofitSpecification over OrderLineInterface, or the cast throws. The
     * list is unwrapped on the main thread.
     */
    public Observable<List<OrderLine>> query(Specification<OrderLineOverview> spec) {
            return ((RetrofitSpecification<OrderLineOverview, OrderLineInterface>)spec).getResults(orderLineInterface)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(OrderLineOverview::getOrdersLines);
    }
}
