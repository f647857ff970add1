/*
 * Fetches the checklist overview from the server by delegating straight to the API interface, with
 * no filter applied.
 */
package com.brivimex.atelier.data.specifications.checklist;

import com.brivimex.atelier.data.api.CheckListInterface;
import com.brivimex.atelier.data.api.model.ChecklistOverview;
import com.brivimex.atelier.ui.base.RetrofitSpecification;

import rx.Observable;

/**
 * Finds all check lists in server
 */

public class AllCheckLists implements RetrofitSpecification<ChecklistOverview, CheckListInterface> {
    @Override
    public Observable<ChecklistOverview> getResults(CheckListInterface api) {
        // No parameters are passed, so every call asks for the same unfiltered set.
        return api.getChecklists();
    }
}
