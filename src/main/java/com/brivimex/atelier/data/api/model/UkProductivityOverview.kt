/*
 * UK productivity report reply that reads its entries from the JSON key "ukproductivity". The list
 * starts empty, and hasResults is true once at least one entry is present.
 */
package com.brivimex.atelier.data.api.model

import com.google.gson.annotations.SerializedName
import com.brivimex.atelier.data.model.Productivity

class UkProductivityOverview(
        @SerializedName(ServerKeys.PRODUCTIVITIES)
        val productivities: List<Productivity> = listOf()
) : Overview() {

    override fun hasResults(): Boolean = productivities.isNotEmpty()

    object ServerKeys {
        const val PRODUCTIVITIES = "ukproductivity"
    }

}
