/*
 * Query specification for the order lines of one order: getResults hands the stored order id and a
 * condition-free Filter's output to getOrderLinesOrder and returns that Observable unchanged.
 */
package com.brivimex.atelier.data.specifications.orderline;

import com.brivimex.atelier.data.api.OrderLineInterface;
import com.brivimex.atelier.data.api.model.Filter;
import com.brivimex.atelier.data.api.model.OrderLineOverview;
import com.brivimex.atelier.ui.base.RetrofitSpecification;

import rx.Observable;

public class OrderLinesByOrder implements RetrofitSpecification<OrderLineOverview, OrderLineInterface> {

    /**
     * Order id fixed at construction and reused on every getResults call.
     */
    private int orderId;

    public OrderLinesByOrder(int orderId) {
        this.orderId = orderId;
    }

    @Override
    public Observable<OrderLineOverview> getResults(OrderLineInterface api) {
        Filter filter = new Filter.FilterBuilder().build();
        return api.getOrderLinesOrder(orderId, filter.filter());
    }
}
