/*
 * Gson-parsed pairing of a file id with the picture names it lists.
 */
package com.brivimex.atelier.data.model

import com.google.gson.annotations.SerializedName

class MissingImages(
        @SerializedName("fileId")
        private val fileId: Int,
        @SerializedName("pictures")
        val pictures: List<String>
)
