package com.brivimex.atelier.data.api.model;

import com.brivimex.atelier.data.model.RepairActivity;
import com.brivimex.atelier.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class RepairActivityOverview extends Overview {

    private List<RepairActivity> activities = new ArrayList<>();

    public List<RepairActivity> getActivities() {
        return activities;
    }

    @Override
    public boolean hasResults() {
        return !CollectionUtils.isEmpty(activities);
    }
}
