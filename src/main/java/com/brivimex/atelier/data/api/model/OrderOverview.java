package com.brivimex.atelier.data.api.model;

import com.brivimex.atelier.data.model.Order;
import com.brivimex.atelier.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderOverview extends Overview {

    private List<Order> orders = new ArrayList<>();

    public List<Order> getOrders() {
        return orders;
    }

    @Override
    public boolean hasResults() {
        return !CollectionUtils.isEmpty(orders);
    }
}
