/*
 * Fetches stop reasons as a list through StopReasonsInterface. query casts the specification to
 * RetrofitSpecification and lets it issue its request against the stored interface. The
 * StopReasonsOverview reply is then reduced to getStopReasons.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.StopReasonsInterface;
import com.brivimex.atelier.data.api.model.StopReasonsOverview;
import com.brivimex.atelier.data.model.StopReason;
import com.brivimex.atelier.ui.base.RetrofitSpecification;
import com.brivimex.atelier.ui.base.Specification;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressWarnings("CodeBlock2Expr")
public class StopReasonRetroRepository {

    /**
     * Set only by the constructor and passed to each specification that query runs.
     */
    private StopReasonsInterface stopReasonsInterface;

    public StopReasonRetroRepository(StopReasonsInterface stopReasonsInterface) {
        this.stopReasonsInterface = stopReasonsInterface;
    }

    public Observable<List<StopReason>> query(Specification<StopReasonsOverview> specification) {
        // A Specification that is not a RetrofitSpecification fails the cast with
        // ClassCastException. The request runs on the IO scheduler, while getStopReasons runs on
        // the Android main thread because the map comes after observeOn.
        return ((RetrofitSpecification<StopReasonsOverview, StopReasonsInterface>) specification).getResults(stopReasonsInterface)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(StopReasonsOverview::getStopReasons);
    }
}
