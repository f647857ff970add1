package com.brivimex.atelier.data.api.model;

import com.google.gson.annotations.SerializedName;
import com.brivimex.atelier.data.model.OrderLine;
import com.brivimex.atelier.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderLineOverview extends Overview {

    @SerializedName("orderlines")
    private List<OrderLine> orderLines = new ArrayList<>();

    public List<OrderLine> getOrdersLines() {
        return orderLines;
    }

    @Override
    public boolean hasResults() {
        return !CollectionUtils.isEmpty(orderLines);
    }
}
