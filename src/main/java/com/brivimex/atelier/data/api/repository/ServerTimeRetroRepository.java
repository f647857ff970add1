/*
 * Queries server time through ServerTimeInterface. query casts the specification to
 * RetrofitSpecification and lets it run against the stored interface. The ServerTimeOverview is
 * returned unchanged.
 */
package com.brivimex.atelier.data.api.repository;

import com.brivimex.atelier.data.api.ServerTimeInterface;
import com.brivimex.atelier.data.api.model.ServerTimeOverview;
import com.brivimex.atelier.ui.base.RetrofitSpecification;
import com.brivimex.atelier.ui.base.Specification;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ServerTimeRetroRepository {

    /**
     * Set once by the constructor and passed to each specification's getResults.
     */
    private ServerTimeInterface serverTimeInterface;

    public ServerTimeRetroRepository(ServerTimeInterface serverTimeInterface) {
        this.serverTimeInterface = serverTimeInterface;
    }
    public Observable<ServerTimeOverview> query(Specification<ServerTimeOverview> specification) {
        // A Specification that is not a RetrofitSpecification fails the cast with
        // ClassCastException. No map is applied, so subscribers receive the whole overview on the
        // main thread after the request ran on the IO scheduler.
        return ((RetrofitSpecification<ServerTimeOverview, ServerTimeInterface>) specification).getResults(serverTimeInterface)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
