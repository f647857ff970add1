/*
 * Requests all task types through the task type API interface, handing it the filter string from a
 * FilterBuilder with no conditions added.
 */
package com.brivimex.atelier.data.specifications.tasktype;

import com.brivimex.atelier.data.api.TaskTypeInterface;
import com.brivimex.atelier.data.api.model.Filter;
import com.brivimex.atelier.data.api.model.TaskTypeOverview;
import com.brivimex.atelier.ui.base.RetrofitSpecification;

import rx.Observable;

/**
 * Specification for getting all task types
 */
public class AllTaskTypes implements RetrofitSpecification<TaskTypeOverview, TaskTypeInterface> {

    @Override
    public Observable<TaskTypeOverview> getResults(TaskTypeInterface taskTypeInterface) {
        // No extendFilter call comes before build, unlike the TaskTypeId condition added in the
        // part usage lookup.
        return taskTypeInterface.getTaskTypes(
            new Filter.FilterBuilder()
            .build()
            .filter()
        );
    }

}
