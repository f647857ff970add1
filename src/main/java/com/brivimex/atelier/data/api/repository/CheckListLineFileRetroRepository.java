/*
 * Writes and reads checklist line files through CheckListInterface. add sends one file and checks
 * the response status, and query lets a Retrofit specification make the call before unwrapping the
 * list. Both methods do the network work on the io scheduler and deliver results on the Android
 * main thread.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.ApiStatuses;
import com.brivimex.atelier.data.api.CheckListInterface;
import com.brivimex.atelier.data.api.model.CheckListLineFileOverview;
import com.brivimex.atelier.data.model.CheckListLineFile;
import com.brivimex.atelier.ui.base.RetrofitSpecification;
import com.brivimex.atelier.ui.base.Specification;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

public class CheckListLineFileRetroRepository {

    private CheckListInterface checkListInterface;

    public CheckListLineFileRetroRepository(CheckListInterface checkListInterface) {
        this.checkListInterface = checkListInterface;
    }

    public Observable<CheckListLineFile> add(CheckListLineFile checkListLineFile) {
        return checkListInterface.createUpdateCheckListLineFiles(checkListLineFile)
                .map(checkListLineFileOverview -> {
                    // Any status other than OK ends the stream with an error whose message is the
                    // response code. Exceptions.propagate wraps it in a RuntimeException so that
                    // the lambda can throw it.
                    if(!checkListLineFileOverview.getStatus().equals(ApiStatuses.OK.toString())) {
                        throw Exceptions.propagate(new Throwable(checkListLineFileOverview.getCode()));
                    }
                    // Only the first returned file is emitted, and an empty list fails with
                    // IndexOutOfBoundsException. This step runs before the switch to the main
                    // thread.
                    return checkListLineFileOverview.getCheckListLineFiles().get(0);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<List<CheckListLineFile>> query(Specification<CheckListLineFileOverview> specification) {
        // Needs a RetrofitSpecification bound to CheckListInterface; any other Specification
        // throws ClassCastException.
        return ((RetrofitSpecification<CheckListLineFileOverview, CheckListInterface>)specification)
                .getResults(checkListInterface)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(CheckListLineFileOverview::getCheckListLineFiles);
    }

}
