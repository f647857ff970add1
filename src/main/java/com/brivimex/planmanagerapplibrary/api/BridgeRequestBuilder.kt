package com.brivimex.planmanagerapplibrary.api

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError

/**
 * Collects the body and callbacks of one bridge call. post() sends it through the Api's queue;
 * the response body is not passed on, so only onEmptySuccess is offered.
 */
class BridgeRequestBuilder(private val api: Api, private val endpoint: Endpoint) {

    private var body: RequestBody? = null
    private var onSuccess: (() -> Unit)? = null
    private var onError: ((error: VolleyError) -> Unit)? = null

    fun withBody(body: RequestBody): BridgeRequestBuilder {
        this.body = body
        return this
    }

    fun onEmptySuccess(onSuccess: () -> Unit): BridgeRequestBuilder {
        this.onSuccess = onSuccess
        return this
    }

    fun onError(onError: (error: VolleyError) -> Unit): BridgeRequestBuilder {
        this.onError = onError
        return this
    }

    fun post() {
        val request = BridgeRequest(
            Request.Method.POST,
            api.baseUrl + endpoint.build(),
            Response.Listener<String?> { onSuccess?.invoke() },
            Response.ErrorListener { onError?.invoke(it) }
        )
        request.bodyData = body
        api.call(request)
    }
}
