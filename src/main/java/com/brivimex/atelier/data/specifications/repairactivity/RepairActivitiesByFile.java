/*
 * Requests remote repair activities for one file and one estimation number, ordered by
 * Sequencenumber ascending. It builds three separate filter strings, one for ordering and two for
 * expansion, and passes them to the client as separate arguments.
 */
package com.brivimex.atelier.data.specifications.repairactivity;

import com.brivimex.atelier.data.api.RepairActivityInterface;
import com.brivimex.atelier.data.api.model.Filter;
import com.brivimex.atelier.data.api.model.RepairActivityOverview;
import com.brivimex.atelier.ui.base.RetrofitSpecification;

import rx.Observable;

public class RepairActivitiesByFile implements RetrofitSpecification<RepairActivityOverview, RepairActivityInterface> {

    private int mFileId;
    /**
     * Estimation number. With nr 2 the second filter's template reads "Estimation":{"Nr":"2"},
     * with the number quoted as a string.
     */
    private int mNr;

    /**
     * @param nr Parameter to filter the estimation
     */
    public RepairActivitiesByFile(int fileId, int nr) {
        this.mFileId = fileId;
        this.mNr = nr;
    }

    @Override
    public Observable<RepairActivityOverview> getResults(RepairActivityInterface client) {

        String filterNrEstimation = new Filter.FilterBuilder()
                .extendFilter("\"OrderBy\":\"%s ASC\"", "Sequencenumber")
                .build().filter();

        String expansionFilterEstimationNr = new Filter.FilterBuilder()
                .extendFilter("\"%s\":{\"%s\":\"%s\"}", "Estimation", "Nr", String.valueOf(mNr))
                .build().filter();

        String expansionFilterFile = new Filter.FilterBuilder()
                .extendFilter("\"%s\":{\"%s\":\"%s\"}", "RepairTask", "FileId", String.valueOf(mFileId))
                .build().filter();

        // The three strings are positional, so their order must match the parameter order of
        // getRepairActivityByFile, or a condition reaches the wrong parameter.
        return client.getRepairActivityByFile(filterNrEstimation, expansionFilterEstimationNr, expansionFilterFile);
    }

}
