package com.brivimex.atelier.data.api.model;

import com.google.gson.annotations.SerializedName;
import com.brivimex.atelier.data.model.Planning;
import com.brivimex.atelier.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class PlanningOverview extends Overview {

    @SerializedName("repairplanning")
    private List<Planning> plannings = new ArrayList<>();

    public List<Planning> getPlannings() {
        return plannings;
    }

    @Override
    public boolean hasResults() {
        return !CollectionUtils.isEmpty(plannings);
    }
}
