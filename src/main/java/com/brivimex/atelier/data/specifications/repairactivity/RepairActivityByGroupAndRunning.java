/*
 * Requests from the remote activity-group client the running groups of one staff member.
 * PersonnelId is sent as a quoted string and Running as the bare boolean true, so for personnel 5
 * the templates read "PersonnelId":"5" and "Running":true.
 */
package com.brivimex.atelier.data.specifications.repairactivity;

import com.brivimex.atelier.data.api.RepairActivityGroupInterface;
import com.brivimex.atelier.data.api.model.Filter;
import com.brivimex.atelier.data.api.model.RepairActivityGroupOverview;
import com.brivimex.atelier.ui.base.RetrofitSpecification;

import rx.Observable;

public class RepairActivityByGroupAndRunning implements RetrofitSpecification<RepairActivityGroupOverview, RepairActivityGroupInterface> {

    /**
     * Fixed at construction, so every call produces the same filter.
     */
    private final int mPersonnelId;

    public RepairActivityByGroupAndRunning(int personnelId) {
        this.mPersonnelId = personnelId;
    }

    @Override
    public Observable<RepairActivityGroupOverview> getResults(RepairActivityGroupInterface client) {

        String repairActivityGroupParameters = new Filter.FilterBuilder()
                .extendFilter("\"%s\":\"%s\"", "PersonnelId", String.valueOf(mPersonnelId))
                .extendFilter("\"%s\":%s", "Running", String.valueOf(true))
                .build().filter();

        return client.getRepairActivityGroup(repairActivityGroupParameters);
    }
}
