package com.brivimex.planmanagerapplibrary.api

/**
 * False for a null map or missing name. This is a substring match, so "gzip, br" contains "gzip".
 */
fun Map<String, String>?.containsHeaderValue(name: String, value: String) = this?.get(name)?.contains(value) ?: false
