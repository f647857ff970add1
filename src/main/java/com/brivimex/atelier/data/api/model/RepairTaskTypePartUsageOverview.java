package com.brivimex.atelier.data.api.model;

import com.google.gson.annotations.SerializedName;
import com.brivimex.atelier.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class RepairTaskTypePartUsageOverview extends Overview {

    @SerializedName("repairtasktypepartusages")
    private List<RepairTaskTypePartUsage> tasks = new ArrayList<>();

    public List<RepairTaskTypePartUsage> getTasks() {
        return tasks;
    }

    @Override
    public boolean hasResults() {
        return !CollectionUtils.isEmpty(tasks);
    }
}
