/*
 * Asks the remote question client for the active questions of one repair task type, using a filter
 * built from two fragments.
 */
package com.brivimex.atelier.data.specifications.question;

import com.brivimex.atelier.data.api.QuestionInterface;
import com.brivimex.atelier.data.api.model.Filter;
import com.brivimex.atelier.data.api.model.QuestionOverview;
import com.brivimex.atelier.ui.base.RetrofitSpecification;

import rx.Observable;

/**
 * @see RetrofitSpecification
 */
public class QuestionsByTaskType implements RetrofitSpecification<QuestionOverview, QuestionInterface> {

    private int mTaskTypeId;

    public QuestionsByTaskType(int taskTypeId) {
        this.mTaskTypeId = taskTypeId;
    }

    @Override
    public Observable<QuestionOverview> getResults(QuestionInterface client) {
        // The type id is quoted as a string while Active is left bare as a boolean, so for type 7
        // the templates read "RepairTaskTypeId":"7" and "Active":true.
        String filter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":\"%s\"", "RepairTaskTypeId", String.valueOf(mTaskTypeId))
                .extendFilter("\"%s\":%s", "Active", String.valueOf(true))
                .build().filter();
        return client.getQuestions(filter);
    }

}
