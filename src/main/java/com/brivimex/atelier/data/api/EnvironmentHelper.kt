/*
 * Loads environment settings from the server and stores them for the plan manager library, but
 * only when the preferences say a load is needed. fetch returns at once if no load is due.
 * Otherwise it subscribes to the repository, and on an OK reply records the refresh time and saves
 * the fields as the library's EnvironmentResponse. A non-OK reply or an error is only logged,
 * which leaves the stored environment and the timestamp unchanged.
 */
package com.brivimex.atelier.data.api

import android.content.Context
import android.util.Log
import com.brivimex.atelier.data.api.repository.EnvironmentRepository
import com.brivimex.atelier.utils.PreferenceHelper
import com.brivimex.planmanagerapplibrary.api.responses.EnvironmentResponse
import com.brivimex.planmanagerapplibrary.storage.Storage

object EnvironmentHelper {

    private val TAG = this.javaClass.simpleName

    fun fetch(context: Context, preferenceHelper: PreferenceHelper, environmentRepository: EnvironmentRepository) {
        if (!preferenceHelper.shouldLoadEnvironment()) return

        environmentRepository
            .get()
            .subscribe({ response ->
                if (!response.isOk()) {
                    Log.e(TAG, "Environment fetch response is not OK: ${response.status}")
                }
                else {
                    // The timestamp is set only after an OK reply, so a failed attempt does not
                    // count as a refresh.
                    preferenceHelper.setLastEnvironmentRefreshTimestamp()

                    Log.d(TAG, "Saving environment ${response.setup} for domain ${response.basedomain}")

                    // Copies the API fields one to one into the library type, so setup becomes
                    // environment and token becomes bridgeToken.
                    Storage.saveEnvironmentResponse(context, EnvironmentResponse(
                        environment = response.setup,
                        baseDomain = response.basedomain,
                        bridgeToken = response.token,
                        groups = response.groups,
                        serverRegion = response.server_region,
                        serverEnvironment = response.server_environment,
                        loggingEnabled = response.logging_enabled
                    ))
                }
            }, { e ->
                Log.e(TAG, "Failed to fetch environment: ${e.message}", e)
            })
    }

}
