/*
 * Runs a Retrofit specification against CompanyInterface and passes the CompanyOverview stream
 * through unchanged, with the request subscribed on the io scheduler and results and errors
 * observed on the Android main thread.
 */
package com.brivimex.atelier.data.api.repository

import com.brivimex.atelier.data.api.CompanyInterface
import com.brivimex.atelier.data.api.model.CompanyOverview
import com.brivimex.atelier.ui.base.RetrofitSpecification
import com.brivimex.atelier.ui.base.Specification
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Company RetroRepository
 */
class CompanyRepository(private val companyInterface: CompanyInterface) {

    /**
     * Call the specification query on the io scheduler
     */
    fun query(specification: Specification<CompanyOverview>): Observable<CompanyOverview> {
        // The cast accepts only a RetrofitSpecification; any other Specification throws here.
        val query = (specification as RetrofitSpecification<CompanyOverview, CompanyInterface>)
            .getResults(companyInterface)

        return query.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
