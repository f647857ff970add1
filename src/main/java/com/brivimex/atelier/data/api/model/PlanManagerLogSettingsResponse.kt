/*
 * Holds a production token string and a development token string, each empty by default.
 */
package com.brivimex.atelier.data.api.model

data class PlanManagerLogSettingsResponse(
    val prodToken: String = "",
    val devToken: String = ""
)
