/*
 * Query specification for the orders of one file: the file id given at construction goes to the
 * order API together with the output of a Filter built without extra conditions, and the API's
 * Observable is returned as is.
 */
package com.brivimex.atelier.data.specifications.order;

import com.brivimex.atelier.data.api.OrderInterface;
import com.brivimex.atelier.data.api.model.Filter;
import com.brivimex.atelier.data.api.model.OrderOverview;
import com.brivimex.atelier.ui.base.RetrofitSpecification;

import rx.Observable;

public class OrdersByFile implements RetrofitSpecification<OrderOverview, OrderInterface> {

    /**
     * Id of the file whose orders are requested, set once in the constructor and read on each
     * getResults call.
     */
    private int fileId;

    public OrdersByFile(int fileId) {
        this.fileId = fileId;
    }

    /**
     * get the orders
     *
     * @param api the api
     * @return the orders of the file
     */
    @Override
    public Observable<OrderOverview> getResults(OrderInterface api) {
        Filter filter = new Filter.FilterBuilder().build();
        return api.getOrders(fileId, filter.filter());
    }
}
