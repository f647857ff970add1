/*
 * Sends a LoginRequest through LoginInterface and returns its LoginResponse stream, subscribing on
 * the io scheduler and observing on the Android main thread, with no mapping or validation of the
 * response here.
 */
package com.brivimex.atelier.data.api.repository

import com.brivimex.atelier.data.api.LoginInterface
import com.brivimex.atelier.data.api.model.LoginResponse
import com.brivimex.atelier.data.model.LoginRequest
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Login RetroRepository
 */
class LoginRepository(private val loginInterface: LoginInterface) {

    /**
     * Check the login on the io scheduler
     */
    fun get(login: LoginRequest): Observable<LoginResponse> {
        val query = loginInterface.checkLogin(login)

        return query.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
