/*
 * Fixed endpoint paths; neither has placeholders, so build() takes no arguments.
 */
package com.brivimex.planmanagerapplibrary.api

object Endpoints {

    /**
     * Bridge
     */
    val REGISTER_NOTIFICATION_TOKEN = Endpoint("v4/notification-token")
    val CREATE_LOG = Endpoint("v4/log")
}
