/*
 * Common base for bodies; each subclass supplies its own JSON text.
 */
package com.brivimex.planmanagerapplibrary.api

abstract class RequestBody {

    abstract fun getJsonString(): String
}
