/*
 * Reads and creates orders through the OrderInterface given at construction. Both methods run the
 * request on the IO scheduler and deliver on the Android main thread. query unwraps the order list
 * from the OrderOverview, while add returns only the first order in the creation response.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.OrderInterface;
import com.brivimex.atelier.data.api.model.OrderOverview;
import com.brivimex.atelier.data.model.Order;
import com.brivimex.atelier.ui.base.RetrofitSpecification;
import com.brivimex.atelier.ui.base.Specification;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderRetroRepository {
    private final OrderInterface orderInterface;

    public OrderRetroRepository(OrderInterface orderInterface) {
        this.orderInterface = orderInterface;
    }

    /**
     * The spec must be a RetrofitSpecification over OrderInterface, or the cast throws
     * ClassCastException.
     */
    public Observable<List<Order>> query(Specification<OrderOverview> spec) {
            return ((RetrofitSpecification<OrderOverview, OrderInterface>)spec).getResults(orderInterface)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(OrderOverview::getOrders);
    }

    /**
     * Emits the first order of the response overview, which is taken to be the created order.
     */
    public Observable<Order> add(Order order) {
        return orderInterface.createOrder(order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(o -> o.getOrders().get(0));
    }
}
