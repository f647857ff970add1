/*
 * Saves the push notification token and user ids to Storage, then registers them with the bridge
 * API once the library is initialised and Storage holds the bridge URL, bridge token and
 * environment. When that cannot happen yet, or the request fails, a stored unsent flag records it
 * so a later caller can retry through sendToken. Each new token or user list overwrites the stored
 * one.
 */
package com.brivimex.planmanagerapplibrary.managers

import android.util.Log
import com.brivimex.planmanagerapplibrary.PlanManagerLibrary
import com.brivimex.planmanagerapplibrary.api.Apis
import com.brivimex.planmanagerapplibrary.api.requests.RegisterNotificationTokenRequest
import com.brivimex.planmanagerapplibrary.storage.Storage

internal object PlanManagerNotificationManager {
    private val TAG = javaClass.simpleName

    /**
     * This is a getter, so it reads Storage again on each check and picks up setup that finished
     * after the object was created.
     */
    private val canSendToken get() = PlanManagerLibrary.isInitialised && Storage.hasBridgeUrl && Storage.hasBridgeToken && Storage.hasEnvironment

    private val hasTokenData get() = Storage.hasNotificationToken

    fun handleNewToken(token: String, userIds: Array<Int>) {
        Storage.notificationToken = token
        Storage.notificationUserIds = userIds
        if (canSendToken) {
            sendToken(token, userIds)
        } else {
            Storage.hasUnsentNotificationToken = true
        }
    }

    fun handleNewUsers(userIds: Array<Int>) {
        Storage.notificationUserIds = userIds
        // User ids cannot be registered without a token, so when none is stored the code falls
        // through and only sets the unsent flag.
        if (canSendToken && hasTokenData) {
            val notificationToken = Storage.notificationToken
            if (notificationToken != null) {
                sendToken(notificationToken, userIds)
                return
            }
        }
        // Could not send now; remember to send the token later
        Storage.hasUnsentNotificationToken = true
    }

    /**
     * The unsent flag is cleared only on success; failure logs and sets it so the token is sent later.
     */
    fun sendToken(token: String, userIds: Array<Int>, onSuccess: (() -> Unit)? = null) {
        Apis.BRIDGE.registerNotificationToken(
            RegisterNotificationTokenRequest(token, userIds),
            {
                Log.d(TAG, "Successfully sent token to bridge")
                Storage.hasUnsentNotificationToken = false
                onSuccess?.invoke()
            },
            { error ->
                Log.d(TAG, "Failed to send token to bridge: ${error.message}", error)
                Storage.hasUnsentNotificationToken = true
            }
        )
    }
}
