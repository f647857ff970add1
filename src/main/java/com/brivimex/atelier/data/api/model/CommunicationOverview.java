package com.brivimex.atelier.data.api.model;

import com.brivimex.atelier.data.model.Communication;
import com.brivimex.atelier.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class CommunicationOverview extends Overview {

    private List<Communication> communications = new ArrayList<>();

    public List<Communication> getCommunications() {
        return communications;
    }

    @Override
    public boolean hasResults() {
        return !CollectionUtils.isEmpty(communications);
    }
}
