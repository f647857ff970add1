/*
 * Holds the app name, version and device UUID for the library; init sets them after initialising
 * Storage, and isInitialised is true only once all three are set.
 */
package com.brivimex.planmanagerapplibrary

import android.content.Context
import com.brivimex.planmanagerapplibrary.storage.Storage

object PlanManagerLibrary {

    var app: String? = null
        private set
    var version: String? = null
        private set
    var deviceUuid: String? = null
        private set
    val isInitialised get() = app != null && version != null && deviceUuid != null

    fun init(context: Context, app: String, version: String, deviceUuid: String) {
        Storage.init(context)
        this.app = app
        this.version = version
        this.deviceUuid = deviceUuid
    }
}
