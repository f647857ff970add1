/*
 * Holds the environment setup decoded by kotlinx.serialization, mapping the JSON keys named in
 * @SerialName onto these properties.
 */
package com.brivimex.planmanagerapplibrary.api.responses

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If the JSON omits planManagerUrl or bridgeUrl, each is built from earlier fields, so setup "dev"
 * with basedomain "ex.com" gives "dev.ex.com" and "api.ex.com".
 */
@Keep
@Serializable
internal class EnvironmentResponse(
    @SerialName("setup") val environment: String,
    @SerialName("basedomain") val baseDomain: String,
    @SerialName("token") val bridgeToken: String,
    val groups: Array<String>,
    @SerialName("server_region") val serverRegion: String,
    @SerialName("server_environment") val serverEnvironment: String,
    @SerialName("logging_enabled") val loggingEnabled: Boolean,
    val planManagerUrl: String = "$environment.$baseDomain",
    val bridgeUrl: String = "api.$baseDomain"
)
