/*
 * Lists notification types and matches a type string to one, ignoring case.
 */
package com.brivimex.atelier.notifications

import java.util.Locale

enum class NotificationType {
    INFO, COMMUNICATION;

    fun equalsString(value: String): Boolean {
        return name == value.uppercase(Locale.ENGLISH)
    }
}
