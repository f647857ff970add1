/*
 * Runs a Retrofit specification against AwsInterface off the main thread and maps each AwsOverview
 * response to a list that holds its url only when the response reports itself valid.
 */
package com.brivimex.atelier.data.api.repository

import com.brivimex.atelier.data.api.AwsInterface
import com.brivimex.atelier.data.api.model.AwsOverview
import com.brivimex.atelier.ui.base.RetrofitSpecification
import com.brivimex.atelier.ui.base.Specification
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Aws RetroRepository to retrieve AwsItems
 */
class AwsRetroRepository(private val awsInterface: AwsInterface) {

    /**
     * Call the specification query and return the url when the result is valid
     */
    fun query(specification: Specification<AwsOverview>?): Observable<MutableList<String?>?> {
        val query = (specification as RetrofitSpecification<AwsOverview, AwsInterface>).getResults(awsInterface)

        return query.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map {
            val list: MutableList<String?> = mutableListOf()

            // A valid response gives a one-element list with its url, and url must then be
            // non-null or the !! throws; an invalid response gives an empty list, not an error.
            if (it.isValid()) {
                list.add(it.url!!)
            }

            list
        }
    }
}
