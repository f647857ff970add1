/*
 * Fetches one page of remote repair activities for a file, ordered by Id ascending, passing 100
 * and the page number to addPaging. Each instance is fixed to one page number, so reading further
 * pages takes a new instance.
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
public class RepairActivitiesByFileId implements RetrofitSpecification<RepairActivityOverview, RepairActivityInterface> {

    private final int mFileId;
    private final int mPage;

    public RepairActivitiesByFileId(int fileId, int page) {
        this.mFileId = fileId;
        this.mPage = page;
    }

    @Override
    public Observable<RepairActivityOverview> getResults(RepairActivityInterface client) {
        // Ordering by Id keeps the sequence the same across requests, which keeps consecutive
        // pages from overlapping or skipping rows as long as the data does not change between
        // calls.
        String filterTaskById = new Filter.FilterBuilder()
                .extendFilter("\"%s\":{\"%s\":\"%s\"}", "File", "Id", String.valueOf(mFileId))
                .extendFilter("\"OrderBy\":\"%s ASC\"", "Id")
                .addPaging(100, mPage)
                .build().filter();
        return client.getRepairActivityByFilter(filterTaskById);
    }
}
