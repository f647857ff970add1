/*
 * Holds the shared BRIDGE client; createBridgeApi must run before any access, as it builds the
 * client from Storage's bridge URL.
 */
package com.brivimex.planmanagerapplibrary.api

import android.content.Context
import com.brivimex.planmanagerapplibrary.storage.Storage

object Apis {

    @Suppress("LateinitUsage")
    lateinit var BRIDGE: BridgeApi

    fun createBridgeApi(context: Context) {
        Storage.init(context)
        BRIDGE = BridgeApi(Storage.bridgeUrl, context)
    }
}
