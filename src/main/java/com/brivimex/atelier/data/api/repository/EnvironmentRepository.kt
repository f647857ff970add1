/*
 * Fetches the environment through EnvironmentInterface, with the request subscribed on the io
 * scheduler and the EnvironmentResponse or any error delivered on the Android main thread.
 */
package com.brivimex.atelier.data.api.repository

import com.brivimex.atelier.data.api.EnvironmentInterface
import com.brivimex.atelier.data.api.model.EnvironmentResponse
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Environment RetroRepository
 */
class EnvironmentRepository(private val environmentInterface: EnvironmentInterface) {

    /**
     * Request the environment on the io scheduler
     */
    fun get(): Observable<EnvironmentResponse> {
        val query = environmentInterface.getEnvironment()

        // Subscribers may therefore touch UI directly.
        return query.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
