/*
 * Carries one log entry for the bridge log endpoint and can be kept as text. The public
 * constructor fills the timestamp, tags and status, getJsonString serialises the fields under
 * their JSON names, and toString writes a pipe-joined form that parse reads back.
 */
package com.brivimex.planmanagerapplibrary.api.requests

import androidx.annotation.Keep
import com.brivimex.planmanagerapplibrary.api.RequestBody
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * A missing timestamp becomes the current time as yyyy-MM-dd HH:mm:ss, the status is always 100,
 * and the tags are copied so no instance can change the shared defaults.
 */
@Keep
@Serializable
class CreateLogRequest private constructor(
    @SerialName("logged_at")
    val loggedAt: String,
    val tags: Array<String>,

    /**
     * The serial UUID of the sender
     */
    @SerialName("sender_endpoint")
    val senderEndpoint: String,

    /**
     * The base URL of the API
     */
    @SerialName("recipient_endpoint")
    val recipientEndpoint: String,

    @SerialName("request_payload")
    val requestPayload: String,

    @SerialName("response_payload")
    val responsePayload: String,

    @SerialName("code")
    val httpStatus: Int
) : RequestBody() {

    /**
     * @param timestamp Expecting String-formatted time
     */
    constructor(
        apiBaseUrl: String,
        request: String,
        logs: String,
        timestamp: String? = null,
        serialUuid: String
    ) : this(
        loggedAt = timestamp ?: DATE_FORMAT.format(Date()),
        tags = DEFAULT_TAGS.clone(),
        senderEndpoint = serialUuid,
        recipientEndpoint = apiBaseUrl,
        requestPayload = request,
        responsePayload = logs,
        httpStatus = 100
    )

    override fun getJsonString(): String {
        return Json.encodeToString(serializer(), this)
    }

    override fun toString(): String {
        return "$recipientEndpoint|$requestPayload|$responsePayload|$loggedAt|$senderEndpoint"
    }

    companion object {

        private val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

        private val DEFAULT_TAGS = arrayOf(
            "app",
            "workshop"
        )

        /**
         * Five parts map to base URL, request, logs, timestamp and serial UUID, as toString writes
         * them; four parts, as in "url|logs|time|uuid", get an empty request payload.
         */
        fun parse(value: String): CreateLogRequest {
            val split = value.split("|")
            return when (split.size) {
                4 -> CreateLogRequest(split[0], "", split[1], split[2], split[3])
                else -> CreateLogRequest(split[0], split[1], split[2], split[3], split[4])
            }
        }
    }
}
