/*
 * Counts down toward a target time on a Handler and keeps ticking past zero unless stopAtZero is
 * set, in which case it finishes instead. start fixes the target time and posts the first message.
 * Each handled message ticks and posts the next one, and cancel ends the chain.
 */
package com.brivimex.atelier.utils

import android.os.Handler
import android.os.Handler.Callback
import android.os.SystemClock

abstract class NegativeCountDownTimer(
    private val millisInFuture: Long,
    private val countDownInterval: Long,
    private val stopAtZero: Boolean
) {
    abstract fun onFinished()

    abstract fun onTick(millisUntilFinished: Long)

    private var cancelled = false

    @Synchronized
    fun cancel() {
        cancelled = true
        handler.removeMessages(MSG)
    }

    @Synchronized
    fun start(): NegativeCountDownTimer {
        cancelled = false
        zeroTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture
        if (stopAtZero && millisInFuture <= 0) {
            onFinished()
            return this
        }
        handler.sendMessage(handler.obtainMessage(MSG))
        return this
    }

    private var zeroTimeInFuture: Long = 0

    /**
     * Built without a looper argument, so it uses the looper of the thread that creates the timer.
     */
    private val handler = Handler(Callback {
        synchronized(this@NegativeCountDownTimer) {
            if (cancelled) {
                return@Callback true
            }
            val millisLeft = zeroTimeInFuture - SystemClock.elapsedRealtime()
            if (stopAtZero && millisLeft <= 0) {
                onFinished()
            } else {
                val lastTickStart = SystemClock.elapsedRealtime()
                onTick(millisLeft)
                // take into account user's onTick taking time to execute
                val delay: Long = lastTickStart + countDownInterval - SystemClock.elapsedRealtime()
                // With a 1000 ms interval and an onTick that takes 200 ms, the next message is
                // posted 800 ms later.
                sendMessageDelayed(delay)
            }
        }
        true
    })

    protected fun sendMessageDelayed(delay: Long) {
        handler.sendMessageDelayed(handler.obtainMessage(MSG), delay)
    }

    companion object {
        private const val MSG = 1
    }
}
