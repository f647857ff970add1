/*
 * Environment reply from the server in which every field has a default. isOk is true only when
 * status exactly equals the string form of ApiStatuses.OK, case included.
 */
package com.brivimex.atelier.data.api.model

import com.brivimex.atelier.data.api.ApiStatuses

class EnvironmentResponse(
    val status: String = "",
    val setup: String = "",
    val basedomain: String = "",
    val token: String = "",
    val groups: Array<String> = arrayOf(),
    val server_region: String = "",
    val server_environment: String = "",
    val logging_enabled: Boolean = false
) {
    fun isOk(): Boolean = ApiStatuses.OK.toString() == status
}
