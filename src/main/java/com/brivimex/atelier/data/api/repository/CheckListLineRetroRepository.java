/*
 * Queries checklist lines through CheckListInterface. A Retrofit-backed specification builds and
 * runs the request, and the repository moves that work to the io scheduler, delivers on the
 * Android main thread and unwraps the line list from the overview.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.CheckListInterface;
import com.brivimex.atelier.data.api.model.CheckListLineOverview;
import com.brivimex.atelier.data.model.CheckListLine;
import com.brivimex.atelier.ui.base.RetrofitSpecification;
import com.brivimex.atelier.ui.base.Specification;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckListLineRetroRepository {


    private CheckListInterface checkListInterface;

    public CheckListLineRetroRepository(CheckListInterface checkListInterface) {
        this.checkListInterface = checkListInterface;
    }


    public Observable<List<CheckListLine>> query(Specification<CheckListLineOverview> specification) {
        // The unchecked cast fails with ClassCastException for non-Retrofit specifications.
        // getCheckListLines runs after observeOn, so it runs on the main thread.
        return ((RetrofitSpecification<CheckListLineOverview, CheckListInterface>)specification)
                .getResults(checkListInterface)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(CheckListLineOverview::getCheckListLines);
    }

}
