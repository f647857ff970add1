/*
 * Loads from the server the checklist lines belonging to one checklist, matching on ChecklistId
 * through a one-condition filter built at call time.
 */
package com.brivimex.atelier.data.specifications.checklist;

import com.brivimex.atelier.data.api.CheckListInterface;
import com.brivimex.atelier.data.api.model.CheckListLineOverview;
import com.brivimex.atelier.data.api.model.Filter;
import com.brivimex.atelier.ui.base.RetrofitSpecification;

import rx.Observable;

/**
 * Finds all check list lines for a check list id
 */

public class CheckListLinesByChecklist implements RetrofitSpecification<CheckListLineOverview, CheckListInterface> {

    private int checkListId;

    public CheckListLinesByChecklist(int  checkListId){
        this.checkListId = checkListId;
    }
    @Override
    public Observable<CheckListLineOverview> getResults(CheckListInterface api) {
        // The int id is written as a quoted string value; for checkListId 7 the pattern fills to
        // "ChecklistId":"7".
        return api.loadCheckListLines(new Filter.FilterBuilder()
                .extendFilter("\"%s\":\"%s\"", "ChecklistId", String.valueOf(checkListId)).build().filter());
    }
}
