/*
 * Runs a Retrofit specification against AwsExternalInterface on the io scheduler and turns each
 * response, whatever it holds, into a one-element list containing true, delivered on the Android
 * main thread.
 */
package com.brivimex.atelier.data.api.repository

import com.brivimex.atelier.data.api.AwsExternalInterface
import com.brivimex.atelier.ui.base.RetrofitSpecification
import com.brivimex.atelier.ui.base.Specification
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Aws RetroRepository to retrieve AwsItems
 */
class AwsExternalRetroRepository(private val awsExternalInterface: AwsExternalInterface) {

    /**
     * Call the specification query and return true
     */
    fun query(specification: Specification<Void>?): Observable<MutableList<Boolean?>?> {
        // Only a RetrofitSpecification fits here; a null or other Specification makes this cast
        // throw before any request is built.
        val query = (specification as RetrofitSpecification<Void, AwsExternalInterface>).getResults(awsExternalInterface)

        return query.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map {
            val list: MutableList<Boolean?> = mutableListOf()
            list.add(true)
            list
        }
    }
}
