package com.brivimex.atelier.data.api.model;

import com.google.gson.annotations.SerializedName;
import com.brivimex.atelier.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class RepairActivityGroupOverview extends Overview {

    @SerializedName("repairactivitygroups")
    private List<RepairActivityGroup> repairActivityGroups = new ArrayList<>();

    public List<RepairActivityGroup> getRepairActivityGroups() {
        return repairActivityGroups;
    }

    @Override
    public boolean hasResults() {
        return !CollectionUtils.isEmpty(repairActivityGroups);
    }
}
