/*
 * Reply type with no payload, whose hasResults always reports true.
 */
package com.brivimex.atelier.data.api.model

class NotificationTokenOverview : Overview() {

    override fun hasResults(): Boolean = true

}
