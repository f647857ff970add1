/*
 * Runs a Retrofit specification against ReportInterface and hands back the UkProductivityOverview
 * stream unchanged, subscribed on the io scheduler and observed on the Android main thread.
 */
package com.brivimex.atelier.data.api.repository

import com.brivimex.atelier.data.api.ReportInterface
import com.brivimex.atelier.data.api.model.UkProductivityOverview
import com.brivimex.atelier.ui.base.RetrofitSpecification
import com.brivimex.atelier.ui.base.Specification
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Report RetroRepository
 */
class ReportRepository(private val reportInterface: ReportInterface) {

    /**
     * Call the specification query on the io scheduler
     */
    fun query(specification: Specification<UkProductivityOverview>): Observable<UkProductivityOverview> {
        // Only a RetrofitSpecification fits; any other Specification implementation makes this
        // cast throw before a query is built.
        val query = (specification as RetrofitSpecification<UkProductivityOverview, ReportInterface>)
            .getResults(reportInterface)

        return query.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
