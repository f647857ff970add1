/*
 * Answers whether the device is online in two steps: a local check that a network is connected,
 * then an HTTP request to a fixed address that counts as success only on status 200. heartBeat
 * returns the result, hasInternet blocks the caller until the result is known, and asyncHeartBeat
 * delivers it to a callback instead.
 */
package com.brivimex.atelier.utils

import android.content.Context
import android.net.ConnectivityManager
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object NetworkUtil {

    fun hasNetworkConnection(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val networkInfo = connectivityManager?.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }

    fun hasInternet(context: Context): Boolean {
        return runBlocking {
            heartBeat(context)
        }
    }

    internal suspend fun heartBeat(context: Context): Boolean {
        // Skips the request when no network is connected, so no connection attempt is made.
        if (!hasNetworkConnection(context)) return false

        return withContext(Dispatchers.IO) {
            try {
                val url = URL("https://google.com")
                val urlc: HttpURLConnection = url.openConnection() as HttpURLConnection
                // Only the connect phase is limited to 500 ms; reading the response has no timeout
                // set here.
                urlc.connectTimeout = 500
                return@withContext try {
                    urlc.connect()
                    urlc.responseCode == 200
                } finally {
                    urlc.disconnect()
                }
            } catch (e: Exception) {
                return@withContext false
            }
        }
    }

    suspend fun asyncHeartBeat(context: Context, heartBeatCallback: HeartBeatCallback) {
        if (!hasNetworkConnection(context)) {
            heartBeatCallback.onHeartBeat(false)
            return
        }
        withContext(Dispatchers.IO) {
            try {
                val url = URL("https://google.com")
                val urlc: HttpURLConnection = url.openConnection() as HttpURLConnection
                urlc.connectTimeout = 500
                val ok = try {
                    urlc.connect()
                    urlc.responseCode == 200
                } finally {
                    urlc.disconnect()
                }
                // Runs on the IO dispatcher's thread, not on the caller's thread.
                heartBeatCallback.onHeartBeat(ok)
            } catch (e: Exception) {
                heartBeatCallback.onHeartBeat(false)
            }
        }
    }
}
