package com.brivimex.atelier.data.api.model

import com.brivimex.atelier.data.model.MissingImages

class MissingImagesOverview : Overview() {

    /**
     * This is a var so the deserializer can overwrite the default empty list.
     */
    var result: List<MissingImages> = listOf()

    // Gson may leave the list null despite the non-null type
    override fun hasResults(): Boolean = !result.isNullOrEmpty()

}
