/*
 * Fetches task types as a list through TaskTypeInterface. query casts the specification to
 * RetrofitSpecification and lets it run against the stored interface. The TaskTypeOverview reply
 * is then narrowed to getTaskTypes.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.TaskTypeInterface;
import com.brivimex.atelier.data.api.model.TaskTypeOverview;
import com.brivimex.atelier.data.model.TaskType;
import com.brivimex.atelier.ui.base.RetrofitSpecification;
import com.brivimex.atelier.ui.base.Specification;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressWarnings("CodeBlock2Expr")
public class TaskTypeRetroRepository {

    /**
     * Set once by the constructor and handed to each specification's getResults.
     */
    private TaskTypeInterface taskTypeInterface;

    public TaskTypeRetroRepository(TaskTypeInterface taskTypeInterface) {
        this.taskTypeInterface = taskTypeInterface;
    }

    public Observable<List<TaskType>> query(Specification<TaskTypeOverview> specification) {
        // A Specification that is not a RetrofitSpecification fails the cast with
        // ClassCastException. getTaskTypes is applied on the Android main thread after the
        // IO-scheduled request completes.
        return ((RetrofitSpecification<TaskTypeOverview, TaskTypeInterface>) specification).getResults(taskTypeInterface)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(TaskTypeOverview::getTaskTypes);
    }

}
