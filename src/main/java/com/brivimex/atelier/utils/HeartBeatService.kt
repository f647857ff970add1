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

    fun start() {
        isRunning = true
        loop()
    }

    private fun loop() {
        if (!isRunning) return
        // The check runs in GlobalScope, so stop() only prevents later rounds. A check already
        // started still calls back.
        GlobalScope.launch(Dispatchers.Main) {
            NetworkUtil.asyncHeartBeat(context, heartBeatCallback)
        }

        // Runs again every 15 seconds. isRunning is checked again so a stop during the wait ends
        // the loop.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isRunning) return@postDelayed
            loop()
        }, 15000)
    }

    fun stop() {
        isRunning = false
    }

    companion object
}
