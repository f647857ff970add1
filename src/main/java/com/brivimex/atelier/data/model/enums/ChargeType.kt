/*
 * Links each charge type's server key to a localized label that is read from the app resources.
 */
package com.brivimex.atelier.data.model.enums

import android.content.Context
import com.brivimex.workshop.R

enum class ChargeType(private val serverKey: String, private val translationId: Int) {
    CUSTOMER("Customer", R.string.charge_type_customer),
    WARRANTY("Warranty", R.string.charge_type_warranty),
    INTERNAL("Internal", R.string.charge_type_internal),
    INSURANCE("Insurance", R.string.charge_type_insurance);

    companion object {
        /**
         * Keys must match exactly: "Warranty" gives the charge_type_warranty string, while
         * "warranty", null or an unknown key gives an empty string.
         */
        fun getTranslationByServerKey(serverKey: String?, context: Context): String = values().find {
            it.serverKey == serverKey
        }?.translationId?.let { context.resources.getString(it) } ?: ""
    }
}
