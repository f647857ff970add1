/*
 * Queries logs through the LogInterface given at construction. The request runs on the IO
 * scheduler and the whole LogOverview is delivered on the Android main thread, with no unwrapping.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.LogInterface;
import com.brivimex.atelier.data.api.model.LogOverview;
import com.brivimex.atelier.ui.base.RetrofitSpecification;
import com.brivimex.atelier.ui.base.Specification;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LogRetroRepository {
    private LogInterface logInterface;

    public LogRetroRepository(LogInterface logInterface) {
        this.logInterface = logInterface;
    }

    /**
     * The spec must be a RetrofitSpecification over LogInterface, or the cast throws
     * ClassCastException.
     */
    public Observable<LogOverview> query(Specification<LogOverview> spec) {
            return ((RetrofitSpecification<LogOverview, LogInterface>)spec).getResults(logInterface)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
    }

}
