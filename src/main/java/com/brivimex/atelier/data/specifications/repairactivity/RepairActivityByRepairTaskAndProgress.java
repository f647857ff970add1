/*
 * Requests remote repair activities of one repair task that have a given Status and an End that is
 * set.
 */
package com.brivimex.atelier.data.specifications.repairactivity;

import com.brivimex.atelier.data.api.RepairActivityInterface;
import com.brivimex.atelier.data.api.model.Filter;
import com.brivimex.atelier.data.api.model.RepairActivityOverview;
import com.brivimex.atelier.ui.base.RetrofitSpecification;

import rx.Observable;

/**
 * @see RetrofitSpecification
 */
public class RepairActivityByRepairTaskAndProgress implements RetrofitSpecification<RepairActivityOverview, RepairActivityInterface> {

    private final int mRepairTaskId;
    private final String mStatus;

    public RepairActivityByRepairTaskAndProgress(int repairTaskId, String status) {
        this.mRepairTaskId = repairTaskId;
        this.mStatus = status;
    }

    @Override
    public Observable<RepairActivityOverview> getResults(RepairActivityInterface client) {
        // The RepairTask fragment leaves its brace open and the Status fragment closes it, so
        // Status nests inside RepairTask beside Id, and these two fragments must stay adjacent and
        // in this order. mStatus is inserted verbatim, and End is tested with is_null false so
        // that only activities with an end match.
        String repairActivitiesParameters = new Filter.FilterBuilder()
                .extendFilter("\"%s\":{\"%s\":\"%s\"", "RepairTask", "Id", String.valueOf(mRepairTaskId))
                .extendFilter("\"%s\":\"%s\"}", "Status", mStatus)
                .extendFilter("\"%s\":{\"is_null\":%s}", "End", "false")
                .build().filter();

        return client.getRepairActivityByFilter(repairActivitiesParameters);
    }

}
