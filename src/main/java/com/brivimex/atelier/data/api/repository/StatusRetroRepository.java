/*
 * Fetches statuses as a list through StatusInterface. query casts the specification to
 * RetrofitSpecification and has it run its request against the stored interface. The
 * StatusOverview reply is then narrowed to getStatusList.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.StatusInterface;
import com.brivimex.atelier.data.api.model.StatusOverview;
import com.brivimex.atelier.data.model.Status;
import com.brivimex.atelier.ui.base.RetrofitSpecification;
import com.brivimex.atelier.ui.base.Specification;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressWarnings("CodeBlock2Expr")
public class StatusRetroRepository {

    /**
     * Set only by the constructor and handed to every specification query runs.
     */
    private StatusInterface statusInterface;

    public StatusRetroRepository(StatusInterface statusInterface) {
        this.statusInterface = statusInterface;
    }

    public Observable<List<Status>> query(Specification<StatusOverview> specification) {
        // A Specification that is not a RetrofitSpecification fails the cast with
        // ClassCastException. The request runs on the IO scheduler, and getStatusList runs on the
        // Android main thread since the map follows observeOn.
        return ((RetrofitSpecification<StatusOverview, StatusInterface>) specification).getResults(statusInterface)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(StatusOverview::getStatusList);
    }
}
