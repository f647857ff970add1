/*
 * Query specification for the order lines of one file: getResults hands the stored file id and a
 * condition-free Filter's output to getOrderLinesFile and returns that Observable unchanged.
 */
package com.brivimex.atelier.data.specifications.orderline;

import com.brivimex.atelier.data.api.OrderLineInterface;
import com.brivimex.atelier.data.api.model.Filter;
import com.brivimex.atelier.data.api.model.OrderLineOverview;
import com.brivimex.atelier.ui.base.RetrofitSpecification;

import rx.Observable;

public class OrderLineByFile implements RetrofitSpecification<OrderLineOverview, OrderLineInterface> {

    /**
     * File id fixed at construction and reused on every getResults call.
     */
    private int fileId;

    public OrderLineByFile(int fileId) {
        this.fileId = fileId;
    }

    @Override
    public Observable<OrderLineOverview> getResults(OrderLineInterface api) {
        Filter filter = new Filter.FilterBuilder().build();
        return api.getOrderLinesFile(fileId, filter.filter());
    }
}
