/*
 * Fetches plannings from the remote planning client for one file, using a filter string written by
 * hand rather than through the filter builder.
 */
package com.brivimex.atelier.data.specifications.planning;

import com.brivimex.atelier.data.api.PlanningInterface;
import com.brivimex.atelier.data.api.model.PlanningOverview;
import com.brivimex.atelier.ui.base.RetrofitSpecification;

import rx.Observable;

/**
 * @see RetrofitSpecification
 */
public class PlanningByFileId implements RetrofitSpecification<PlanningOverview, PlanningInterface> {

    private int mFileId;

    public PlanningByFileId(int fileId) {
        this.mFileId = fileId;
    }

    @Override
    public Observable<PlanningOverview> getResults(PlanningInterface client) {
        // The id is concatenated without quotes, so fileId 42 yields
        // {"filter":{"RepairTask":{"Estimation":{"File":{"Id":42}}}}}, which nests the file id
        // under the planning's repair task and estimation.
        String filter = "{\"filter\":{\"RepairTask\":{\"Estimation\":{\"File\":{\"Id\":" + mFileId + "}}}}}";
        return client.getPlannings(filter);
    }

}
