/*
 * Request type for bridge calls: no default headers, and the authorization token comes from
 * Storage.
 */
package com.brivimex.planmanagerapplibrary.api

import com.android.volley.Response
import com.brivimex.planmanagerapplibrary.storage.Storage

class BridgeRequest internal constructor(
    method: Int,
    url: String,
    onSuccess: Response.Listener<String?>,
    onError: Response.ErrorListener
) : ApiRequest(method, url, onSuccess, onError) {

    override val defaultHeaders: MutableMap<String, String> get() = mutableMapOf()

    /**
     * Read on every access, so a token stored later is still picked up.
     */
    override val authorizationToken: String? get() = Storage.getBridgeToken()
}
