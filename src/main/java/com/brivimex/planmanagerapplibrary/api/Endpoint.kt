/*
 * Wraps a path template; build fills its format placeholders with String.format.
 */
package com.brivimex.planmanagerapplibrary.api

class Endpoint internal constructor(private val path: String) {

    fun build(vararg data: String): String {
        return String.format(path, *data)
    }
}
