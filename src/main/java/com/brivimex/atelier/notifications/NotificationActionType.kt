/*
 * Kinds of action a notification can trigger.
 */
package com.brivimex.atelier.notifications

enum class NotificationActionType {
    NO_ACTION,
    OPEN_INTENT,
    SHOW_LOGIN
}
