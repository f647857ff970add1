/*
 * Reply carrying a list of companies read from the JSON key "company", with an empty list by
 * default. hasResults is true when at least one company is present.
 */
package com.brivimex.atelier.data.api.model

import com.google.gson.annotations.SerializedName
import com.brivimex.atelier.data.model.Company

class CompanyOverview(
        @SerializedName(ServerKeys.COMPANIES)
        val companies: List<Company> = listOf()
) : Overview() {

    override fun hasResults(): Boolean = companies.isNotEmpty()

    object ServerKeys {
        const val COMPANIES = "company"
    }

}
