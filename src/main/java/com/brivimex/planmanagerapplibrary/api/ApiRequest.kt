/*
 * Base Volley string request for the API clients: subclasses supply default headers and an
 * optional bearer token, while callers may add extra headers and a JSON body. getHeaders merges
 * these on each call, getBody and getBodyContentType send bodyData as JSON, and
 * parseNetworkResponse inflates gzip bodies itself before falling back to Volley's string parsing.
 * When Api.loggingEnabled is set, response status, timing, headers and body are logged.
 */
package com.brivimex.planmanagerapplibrary.api

import android.util.Log
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.StringRequest
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.util.zip.GZIPInputStream
import kotlin.text.Charsets

abstract class ApiRequest(
        method: Int,
        url: String,
        onSuccess: Response.Listener<String?>,
        onError: Response.ErrorListener
) : StringRequest(method, url, onSuccess, onError) {

    abstract val defaultHeaders: MutableMap<String, String>
    abstract val authorizationToken: String?

    private val extraHeaders = mutableMapOf<String, String>()

    var bodyData: RequestBody? = null
    /**
     * Method name and URL joined by a space, e.g. POST with "/logs" gives "POST /logs"; an unknown
     * method leaves only a leading space before the URL.
     */
    val endpoint = "${when (method) {
        Method.GET -> "GET"
        Method.POST -> "POST"
        Method.PUT -> "PUT"
        Method.DELETE -> "DELETE"
        Method.HEAD -> "HEAD"
        Method.PATCH -> "PATCH"
        Method.OPTIONS -> "OPTIONS"
        Method.TRACE -> "TRACE"
        else -> ""
    }} $url"

    override fun getHeaders(): MutableMap<String, String> {
        return defaultHeaders.apply {
            putAll(extraHeaders)
            // An Authorization header already present from the defaults or extra headers takes
            // precedence over the token.
            if (!containsKey("Authorization") && authorizationToken != null) {
                this["Authorization"] = "Bearer $authorizationToken"
            }
        }
    }

    override fun getBodyContentType(): String {
        // Without a body the request keeps Volley's default form content type.
        if (bodyData == null) {
            return super.getBodyContentType()
        }
        return "application/json; charset=${paramsEncoding}"
    }

    override fun getBody(): ByteArray {
        // A missing body is sent as an empty byte array; the JSON string is encoded as UTF-8.
        return bodyData?.getJsonString()?.toByteArray() ?: byteArrayOf()
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<String> {
        logResponse(response)
        // Gzip bodies are decompressed here as UTF-8 text; anything else goes to StringRequest,
        // which decodes with the charset named in the response headers.
        if (response.isGzip) {
            try {
                val gis = GZIPInputStream(ByteArrayInputStream(response.data))
                val reader = BufferedReader(InputStreamReader(gis, Charsets.UTF_8))

                val output = reader.use { it.readText() }
                return Response.success(output, HttpHeaderParser.parseCacheHeaders(response)).also {
                    logResponseData(it)
                }
            } catch (e: UnsupportedEncodingException) {
                return Response.error(ParseError(e))
            }
        }
        return super.parseNetworkResponse(response).also { logResponseData(it) }
    }

    fun addAllHeaders(headers: kotlin.collections.Map<String, String>) {
        extraHeaders.putAll(headers)
    }

    private val NetworkResponse.isGzip: Boolean
        get() {
            return headers.containsHeaderValue("Content-Encoding", "gzip") || this@ApiRequest.headers.containsHeaderValue("Content-Encoding", "gzip")
        }

    private fun logResponse(response: NetworkResponse) {
        if (!Api.loggingEnabled) {
            return
        }
        Log.d("API", "Response from $endpoint")
        Log.d("API", "-- HTTP ${response.statusCode}")

        // A missing or non-numeric header counts as 0; e.g. sent 1200 and received 1500 gives 300
        // ms.
        val timeToResponse = response.getLongHeader("X-Android-Received-Millis") - response.getLongHeader(
                "X-Android-Sent-Millis")
        Log.d("API", "-- Request took $timeToResponse ms")
        Log.d("API", "-- Headers -> ${response.allHeaders}")
    }

    private fun logResponseData(response: Response<String>) {
        if (!Api.loggingEnabled) {
            return
        }
        Log.d("API", "-- Body -> ${response.result}")
    }

    private fun NetworkResponse.getLongHeader(name: String, default: Long = 0L): Long {
        return this.allHeaders?.firstOrNull { it.name == name }?.value?.toLongOrNull() ?: default
    }
}

/**
 * Substring match on the value of an exactly named header, so "x-gzip" also matches "gzip"; a null
 * map or absent header gives false.
 */
fun Map<String, String>?.containsHeaderValue(name: String, value: String) = this?.get(name)?.contains(value) ?: false
