/*
 * Holds a company's name and country parsed from JSON.
 */
package com.brivimex.atelier.data.model

import com.google.gson.annotations.SerializedName

class Company(
        @SerializedName("Name")
        private var name: String = "",
        @SerializedName("Country")
        private var country: String = ""
) {

    fun isUk(): Boolean {
        // Exact, case-sensitive match, so the empty default country gives false.
        return country == "United Kingdom"
    }
}
