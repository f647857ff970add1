/*
 * Makes the same paged, Id-ordered request as RepairActivitiesByFileId, with an added condition on
 * the repair task's TypeId. Only activities of the file whose task has the given type match, and
 * both ids are sent as quoted strings.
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
public class RepairActivitiesByFileIdAndRepairTaskTypeId implements RetrofitSpecification<RepairActivityOverview, RepairActivityInterface> {

    private final int mFileId;
    private final int mRepairTaskTypeId;
    private final int mPage;

    public RepairActivitiesByFileIdAndRepairTaskTypeId(int fileId, int repairTaskTypeId, int page) {
        this.mFileId = fileId;
        this.mRepairTaskTypeId = repairTaskTypeId;
        this.mPage = page;
    }

    @Override
    public Observable<RepairActivityOverview> getResults(RepairActivityInterface client) {
        // Each fragment closes its own braces, so the File and RepairTask conditions sit side by
        // side. With file 12 and type 3 the templates read "File":{"Id":"12"} and
        // "RepairTask":{"TypeId":"3"}.
        String filterTaskById = new Filter.FilterBuilder()
                .extendFilter("\"%s\":{\"%s\":\"%s\"}", "File", "Id", String.valueOf(mFileId))
                .extendFilter("\"%s\":{\"%s\":\"%s\"}", "RepairTask", "TypeId", String.valueOf(mRepairTaskTypeId))
                .extendFilter("\"OrderBy\":\"%s ASC\"", "Id")
                .addPaging(100, mPage)
                .build().filter();

        return client.getRepairActivityByFilter(filterTaskById);
    }
}
