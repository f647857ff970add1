/*
 * Queries checklists through CheckListInterface. The Retrofit-backed specification makes the call,
 * and the repository runs it on the io scheduler, delivers on the Android main thread and extracts
 * the checklist list from the overview response.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.CheckListInterface;
import com.brivimex.atelier.data.api.model.ChecklistOverview;
import com.brivimex.atelier.data.model.Checklist;
import com.brivimex.atelier.ui.base.RetrofitSpecification;
import com.brivimex.atelier.ui.base.Specification;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChecklistRetroRepository {
    private CheckListInterface checkListInterface;

    public ChecklistRetroRepository(CheckListInterface checkListInterface) {
        this.checkListInterface = checkListInterface;
    }

    public Observable<List<Checklist>> query(Specification<ChecklistOverview> specification) {
        // Passing a Specification that is not a RetrofitSpecification throws ClassCastException.
        // The getChecklists unwrap happens on the main thread because it follows observeOn.
        return ((RetrofitSpecification<ChecklistOverview, CheckListInterface>)specification)
                .getResults(checkListInterface)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ChecklistOverview::getChecklists);
    }
}
