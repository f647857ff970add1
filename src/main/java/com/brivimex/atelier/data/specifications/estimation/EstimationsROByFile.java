/*
 * Fetches estimation overviews for one file from the estimation service, narrowed by a filter to
 * repair-order estimations; the caller passes the service to getResults.
 */
package com.brivimex.atelier.data.specifications.estimation;

import com.brivimex.atelier.data.api.EstimationInterface;
import com.brivimex.atelier.data.api.model.EstimationOverview;
import com.brivimex.atelier.data.api.model.Filter;
import com.brivimex.atelier.ui.base.RetrofitSpecification;

import rx.Observable;

public class EstimationsROByFile implements RetrofitSpecification<EstimationOverview, EstimationInterface> {
    private int fileId;

    public EstimationsROByFile(int fileId) {
        this.fileId = fileId;
    }

    @Override
    public Observable<EstimationOverview> getResults(EstimationInterface retroService) {
        // The template's two slots take the key and the bare word true, giving one entry
        // "RepairOrder":true with the value unquoted.
        String filter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":%s", "RepairOrder", "true")
                .build().filter();
        return retroService.getEstimations(fileId, filter);
    }
}
