/*
 * Sends bridge calls by chaining a BridgeRequestBuilder: each method picks an Endpoint, attaches a
 * request body, registers the success and error callbacks, then posts.
 */
package com.brivimex.planmanagerapplibrary.api

import android.content.Context
import com.android.volley.VolleyError
import com.brivimex.planmanagerapplibrary.api.requests.CreateLogRequest
import com.brivimex.planmanagerapplibrary.api.requests.RegisterNotificationTokenRequest

class BridgeApi @JvmOverloads constructor(
    baseUrl: String,
    context: Context,
) : Api(baseUrl, context) {

    /**
     * Each call makes a new builder, so settings never carry over between requests.
     */
    fun to(endpoint: Endpoint) = BridgeRequestBuilder(this, endpoint)

    fun registerNotificationToken(
        request: RegisterNotificationTokenRequest,
        onSuccess: () -> Unit,
        onError: (error: VolleyError) -> Unit
    ) {
        // The body and callbacks are set before post(), which ends the chain.
        to(Endpoints.REGISTER_NOTIFICATION_TOKEN)
            .withBody(request)
            .onEmptySuccess(onSuccess)
            .onError { onError(it) }
            .post()
    }

    fun createLog(
        request: CreateLogRequest,
        onSuccess: () -> Unit,
        onError: (error: VolleyError) -> Unit
    ) {
        to(Endpoints.CREATE_LOG)
            .withBody(request)
            .onEmptySuccess(onSuccess)
            .onError { onError(it) }
            .post()
    }
}
