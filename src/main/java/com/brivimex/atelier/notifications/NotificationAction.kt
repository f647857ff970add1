/*
 * Pairs a notification action type with an optional intent; the defaults mean no action and no
 * intent.
 */
package com.brivimex.atelier.notifications

import android.content.Intent

class NotificationAction(val type: NotificationActionType = NotificationActionType.NO_ACTION, val intent: Intent? = null) {

    override fun toString(): String {
        return "NotificationAction(type=$type, intent=$intent)"
    }
}
