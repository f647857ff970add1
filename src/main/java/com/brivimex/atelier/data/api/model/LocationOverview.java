package com.brivimex.atelier.data.api.model;

import com.brivimex.atelier.data.model.Location;
import com.brivimex.atelier.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationOverview extends Overview {

    private List<Location> locations = new ArrayList<>();

    public List<Location> getLocations() {
        return locations;
    }

    @Override
    public boolean hasResults() {
        return !CollectionUtils.isEmpty(locations);
    }
}
