/*
 * Thin client over a Volley RequestQueue created per instance: call logs the request when enabled
 * and then enqueues it, so results arrive through the request's own listeners.
 */
package com.brivimex.planmanagerapplibrary.api

import android.content.Context
import android.util.Log
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

open class Api(@Suppress("MemberVisibilityCanBePrivate") val baseUrl: String, context: Context) {

    companion object {
        /**
         * Shared by every Api instance and read by ApiRequest to switch request and response
         * logging on or off.
         */
        var loggingEnabled = false
    }

    private val queue: RequestQueue = Volley.newRequestQueue(context)

    fun call(request: ApiRequest) {
        logRequest(request)
        queue.add(request)
    }

    private fun logRequest(request: ApiRequest) {
        if (!loggingEnabled) {
            return
        }
        Log.d("API", "Calling ${request.endpoint}")
        // The bearer token is masked so it never ends up in the log
        val loggedHeaders = request.headers.mapValues { if (it.key == "Authorization") "***" else it.value }
        Log.d("API", "-- Headers -> $loggedHeaders")
        Log.d("API", "-- Body -> ${request.bodyData?.getJsonString()}")
    }
}
