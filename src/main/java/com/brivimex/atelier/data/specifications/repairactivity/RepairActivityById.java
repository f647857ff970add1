/*
 * Fetches a single repair activity from the remote client by its id, passing the id straight to
 * getRepairActivity without building any filter string.
 */
package com.brivimex.atelier.data.specifications.repairactivity;

import com.brivimex.atelier.data.api.RepairActivityInterface;
import com.brivimex.atelier.data.api.model.RepairActivityOverview;
import com.brivimex.atelier.ui.base.RetrofitSpecification;

import rx.Observable;

public class RepairActivityById implements RetrofitSpecification<RepairActivityOverview, RepairActivityInterface> {

    private int mRepairActivityId;

    public RepairActivityById(int repairActivityId) {
        this.mRepairActivityId = repairActivityId;
    }

    @Override
    public Observable<RepairActivityOverview> getResults(RepairActivityInterface client) {
        return client.getRepairActivity(mRepairActivityId);
    }
}
