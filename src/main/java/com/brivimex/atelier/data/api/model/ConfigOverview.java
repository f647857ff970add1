package com.brivimex.atelier.data.api.model;

import com.brivimex.atelier.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ConfigOverview extends Overview {

    private List<Config> configs = new ArrayList<>();

    public List<Config> getConfigs() {
        return configs;
    }

    @Override
    public boolean hasResults() {
        return !CollectionUtils.isEmpty(configs);
    }
}
