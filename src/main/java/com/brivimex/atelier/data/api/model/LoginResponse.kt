/*
 * Login reply with a single result flag that defaults to false.
 */
package com.brivimex.atelier.data.api.model

class LoginResponse(
        val result: Boolean = false
)
