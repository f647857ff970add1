package com.brivimex.atelier.data.api.model;

import com.brivimex.atelier.data.model.Estimation;
import com.brivimex.atelier.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class EstimationOverview extends Overview {

    private List<Estimation> estimations = new ArrayList<>();

    public List<Estimation> getEstimations() {
        return estimations;
    }

    @Override
    public boolean hasResults() {
        return !CollectionUtils.isEmpty(estimations);
    }
}
