package com.brivimex.atelier.data.api.model;

import com.google.gson.annotations.SerializedName;
import com.brivimex.atelier.data.model.StopReason;
import com.brivimex.atelier.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class StopReasonsOverview extends Overview {

    @SerializedName("repairactivitystopreason")
    private List<StopReason> stopReasons = new ArrayList<>();

    public List<StopReason> getStopReasons() {
        return stopReasons;
    }

    @Override
    public boolean hasResults() {
        return !CollectionUtils.isEmpty(stopReasons);
    }
}
