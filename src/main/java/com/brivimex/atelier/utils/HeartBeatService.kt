/*
 * Runs a repeating connectivity check. After start, each loop launches an asynchronous heartbeat
 * that reports to the callback, then schedules itself again 15 seconds later on the main looper
 * until stop is called.
 */
package com.brivimex.atelier.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HeartBeatService(
    val context: Context,
    val heartBeatCallback: HeartBeatCallback
) {
    private var isRunning = false
    private val handler = Handler(Looper.getMainLooper())
    private val loopRunnable = Runnable {
        if (isRunning) loop()
    }

    fun start() {
        // Drops any pending run so that repeated start calls keep a single loop.
        handler.removeCallbacks(loopRunnable)
        isRunning = true
        loop()
    }

    private fun loop() {
        if (!isRunning) return
        GlobalScope.launch(Dispatchers.Main) {
            NetworkUtil.asyncHeartBeat(context, heartBeatCallback)
        }

        handler.postDelayed(loopRunnable, 15000)
    }

    fun stop() {
        isRunning = false
        handler.removeCallbacks(loopRunnable)
    }

    companion object
}
