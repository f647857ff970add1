package com.brivimex.atelier.data.specifications.repairtasktypepartusages;

import com.brivimex.atelier.data.api.RepairTaskTypePartUsagesInterface;
import com.brivimex.atelier.data.api.model.Filter;
import com.brivimex.atelier.data.api.model.RepairTaskTypePartUsageOverview;
import com.brivimex.atelier.ui.base.RetrofitSpecification;

import rx.Observable;

/**
 * Specification for getting repair task type parts usage
 */
public class RepairTaskTypePartUsagesByTaskType implements RetrofitSpecification<RepairTaskTypePartUsageOverview, RepairTaskTypePartUsagesInterface> {

    private int taskTypeId;

    /**
     * Instantiates a new Repair task type part usages by repair task type
     *
     * @param taskTypeId the task type id
     */
    public RepairTaskTypePartUsagesByTaskType(int taskTypeId) {
        this.taskTypeId = taskTypeId;
    }

    @Override
    public Observable<RepairTaskTypePartUsageOverview> getResults(RepairTaskTypePartUsagesInterface repairTaskTypePartUsagesInterface) {
        // The id is sent as a quoted string pair: for taskTypeId 42 the format yields
        // "TaskTypeId":"42". This is the only condition given to the builder.
        return repairTaskTypePartUsagesInterface.getRepairTaskTypePartUsages(
                new Filter.FilterBuilder().extendFilter("\"%s\":\"%s\"", "TaskTypeId", String.valueOf(taskTypeId)).build().filter()
        );
    }

}
