/*
 * Holds a list of Status values that the getter returns unchanged, or null when none was set.
 */
package com.brivimex.atelier.data.api.model;

import com.brivimex.atelier.data.model.Status;

import java.util.List;

public class StatusOverview {

    private List<Status> status;

    public List<Status> getStatusList() {
        return status;
    }
}
