/*
 * Requests a file's repair-order estimations through a dedicated service endpoint instead of a
 * filter string, with the file id given at construction as the only input.
 */
package com.brivimex.atelier.data.specifications.estimation;

import com.brivimex.atelier.data.api.EstimationInterface;
import com.brivimex.atelier.data.api.model.EstimationOverview;
import com.brivimex.atelier.ui.base.RetrofitSpecification;

import rx.Observable;

public class RepairOrderEstimations implements RetrofitSpecification<EstimationOverview, EstimationInterface> {
    private int fileId;

    public RepairOrderEstimations(int fileId) {
        this.fileId = fileId;
    }

    @Override
    public Observable<EstimationOverview> getResults(EstimationInterface retroService) {
        return retroService.getRepairOrderEstimations(fileId);
    }
}
