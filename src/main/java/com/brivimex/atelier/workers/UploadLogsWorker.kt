/*
 * Uploads the answer logs held in Storage as a background WorkManager job. doWork takes a snapshot
 * of the stored list, sends each log through Apis.BRIDGE one at a time, and collects the ones
 * whose callback reports failure. A CountDownLatch sized to the snapshot is counted down once per
 * log from a coroutine, and doWork blocks on it before rewriting the stored list. The job succeeds
 * only when every log went through; otherwise it asks WorkManager to retry.
 */
package com.brivimex.atelier.workers

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.brivimex.planmanagerapplibrary.api.Apis
import com.brivimex.planmanagerapplibrary.api.requests.CreateLogRequest
import com.brivimex.planmanagerapplibrary.storage.Storage
import java.util.concurrent.CountDownLatch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UploadLogsWorker(
        context: Context,
        parameters: WorkerParameters
) : CoroutineWorker(context, parameters) {

    companion object {
        private val TAG = UploadLogsWorker::class.java.simpleName
    }

    private lateinit var latch: CountDownLatch
    private val uploadJob = Job()

    override suspend fun doWork(): Result {
        Log.d(TAG, "UploadLogsWorker.doWork()")
        val logsSnapshot = Storage.sendAnswerLogs
        val failedLogs = mutableListOf<CreateLogRequest>()
        // With an empty snapshot the count is 0, so await returns at once, nothing has failed, and
        // the job succeeds.
        latch = CountDownLatch(logsSnapshot.size)
        Log.d(TAG, "-- Sending ${logsSnapshot.size} logs")
        logsSnapshot.forEach { log ->
            val success = uploadLog(log)
            if (!success) {
                failedLogs.add(log)
            }
            advanceProgress()
        }
        return try {
            latch.await()
            // The stored list is cleared and only the failures, plus any logs queued since the
            // snapshot, are written back, so logs that went through are never resent.
            val queuedSince = Storage.sendAnswerLogs.drop(logsSnapshot.size)
            Storage.clearSendAnswerLogs()
            Storage.addSendAnswerLogs(failedLogs + queuedSince)
            if (failedLogs.isEmpty()) {
                Log.d(TAG, "-- Successfully sent all logs")
                return Result.success()
            } else if (logsSnapshot.isNotEmpty()) {
                Log.d(TAG, "-- Successfully sent ${logsSnapshot.size - failedLogs.size}/${logsSnapshot.size} logs")
                Log.d(TAG, "-- Failed to send ${failedLogs.size}/${logsSnapshot.size} logs")
            }

            Result.retry()
        } catch (e: InterruptedException) {
            Result.retry()
        }
    }

    /**
     * Turns the callback-style createLog into a suspend call that resumes with true on success and
     * false on error.
     */
    private suspend fun uploadLog(log: CreateLogRequest) = suspendCoroutine<Boolean> { continuation ->
        Apis.BRIDGE.createLog(log, {
            Log.d(TAG, "-- Successfully sent a log")

            continuation.resume(true)
        }, {
            Log.e(TAG, "-- Failed to send a log", it)

            continuation.resume(false)
        })
    }

    private fun advanceProgress() {
        CoroutineScope(Dispatchers.Default + uploadJob).launch {
            latch.countDown()
        }
    }
}
