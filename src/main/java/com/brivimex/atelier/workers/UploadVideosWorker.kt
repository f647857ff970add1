/*
 * Uploads locally stored video documents that have no URL yet. For each one it fetches a
 * pre-signed URL, uploads the file, links it on the server, and then swaps the local Realm record
 * for the linked one. doWork checks the upload state in preferences, loads the pending videos,
 * sizes a CountDownLatch to their count and runs uploadVideo on each in turn. Each outcome of
 * uploadVideo ends in advanceProgress, which bumps the shared counter, refreshes the foreground
 * notification and counts the latch down. Rx callbacks from the repositories are bridged into the
 * coroutine with suspendCoroutine.
 */
package com.brivimex.atelier.workers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters

import com.brivimex.atelier.MyApplication
import com.brivimex.atelier.data.api.repository.AwsExternalRetroRepository
import com.brivimex.atelier.data.api.repository.AwsRetroRepository
import com.brivimex.atelier.data.api.repository.DocumentRetroRepository
import com.brivimex.atelier.data.model.Document
import com.brivimex.atelier.data.model.LinkVideo
import com.brivimex.atelier.data.model.enums.VideosUploadState
import com.brivimex.atelier.data.repository.RealmDocumentRepository
import com.brivimex.atelier.data.specifications.aws.PreSignedUrl
import com.brivimex.atelier.data.specifications.aws.UploadVideo
import com.brivimex.atelier.injection.component.DaggerWorkerComponent
import com.brivimex.atelier.ui.videos.events.VideoUploadedEvent
import com.brivimex.atelier.utils.PreferenceHelper
import com.brivimex.atelier.utils.PreferencesUtil
import com.brivimex.atelier.utils.RealmHelper
import com.brivimex.atelier.utils.RxEventBus
import com.brivimex.workshop.R

import io.realm.Realm

import java.util.concurrent.CountDownLatch

import javax.inject.Inject

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UploadVideosWorker(
        context: Context,
        parameters: WorkerParameters
) : CoroutineWorker(context, parameters) {

    /**
     * Number of videos handled so far, whatever their outcome; advanceProgress increments it while
     * holding the worker's monitor.
     */
    private var progress = 0
    /**
     * Starts at 1 so the first notification, posted before the videos are loaded, shows a progress
     * bar of 0 out of 1 rather than a zero maximum.
     */
    private var uploadSize = 1
    /**
     * Created in doWork only after videos are found, and must exist before any uploadVideo call
     * because advanceProgress counts it down.
     */
    private lateinit var latch: CountDownLatch
    private val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private var preferenceHelper: PreferenceHelper
    /**
     * Parent job of every coroutine launched by advanceProgress.
     */
    private val uploadJob = Job()

    @Inject lateinit var realmDocumentRepository: RealmDocumentRepository

    @Inject lateinit var awsRetroRepository: AwsRetroRepository

    @Inject lateinit var awsExternalRetroRepository: AwsExternalRetroRepository

    @Inject lateinit var documentRetroRepository: DocumentRetroRepository

    @Inject lateinit var preferencesUtil: PreferencesUtil

    @Inject lateinit var rxEventBus: RxEventBus

    /**
     * Injection has to run first, because building PreferenceHelper reads the injected
     * preferencesUtil field.
     */
    init {
        val componentBuilder =
                DaggerWorkerComponent.builder()
                        .applicationComponent(MyApplication.get(MyApplication.getContext()).component)
                        .build()
        componentBuilder.inject(this)

        preferenceHelper = PreferenceHelper(preferencesUtil)
    }

    /**
     * Selects documents of type "video" whose url is null or empty.
     */
    private fun getVideos(): List<Document> {
        val realm = Realm.getDefaultInstance()
        // copyFromRealm detaches the results, so they stay readable after the Realm is closed
        // below.
        val videos =
                realm.copyFromRealm(
                        realm.where(Document::class.java)
                                .equalTo("type", "video")
                                .and()
                                .beginGroup()
                                .isNull("url")
                                .or()
                                .isEmpty("url")
                                .endGroup()
                                .findAll()
                )
        realm.close()
        return videos
    }

    override suspend fun doWork(): Result {
        if (!shouldUploadVideos()) {
            return Result.success()
        }
        // Marks uploads as started before the pending videos are loaded.
        preferenceHelper.startVideoUploads()
        applicationContext.getString(R.string.notification_message_starting_upload).also {
            postUpdate(it)
        }
        val videos = getVideos()
        if (videos.isEmpty()) {
            return Result.success()
        }
        uploadSize = videos.size
        latch = CountDownLatch(videos.size)
        applicationContext
                .getString(R.string.notification_message_video_upload_started, uploadSize)
                .also { postUpdate(it) }
        // uploadVideo suspends until its network calls finish, so the videos are uploaded one
        // after another and not in parallel.
        videos.forEach { uploadVideo(it) }
        preferenceHelper.finishVideoUploads()
        // Blocks until advanceProgress has counted down once per video; an interrupt during the
        // wait asks WorkManager to retry the work.
        return try {
            // Wait until the progress update of every video has been handled
            latch.await()
            Result.success()
        } catch (exception: InterruptedException) {
            Result.retry()
        }
    }

    /**
     * A REQUESTED state always starts an upload; otherwise the request flag must be set and the
     * state must not be IN_PROGRESS. For example, flag true with IN_PROGRESS gives false, and flag
     * false with any non-REQUESTED state also gives false.
     */
    private fun shouldUploadVideos(): Boolean {
        val uploadRequested = preferenceHelper.isVideoUploadRequested()
        val uploadState = preferenceHelper.getVideoUploadState()

        return uploadState == VideosUploadState.REQUESTED ||
                (uploadRequested && uploadState != VideosUploadState.IN_PROGRESS)
    }

    /**
     * Any failure ends this video's handling early, but progress still advances so the latch in
     * doWork can reach zero.
     */
    private suspend fun uploadVideo(video: Document) {
        // A video with no local path cannot be uploaded, so its record is removed, and progress
        // advances whether the removal succeeds or fails.
        if (video.path.isNullOrBlank()) {
            realmDocumentRepository
                    .remove(video)
                    .subscribe({ advanceProgress() }, { advanceProgress() })
            return
        }

        val preSignedUrl = getPreSignedUrl(video)

        if (preSignedUrl == null) {
            advanceProgress()
            return
        }

        val uploadSuccessful = uploadToAws(preSignedUrl, video)

        if (!uploadSuccessful) {
            advanceProgress()
            return
        }

        val linkedVideo = linkToFile(video)

        // If linking fails, the local record is kept unchanged.
        if (linkedVideo != null) {
            replaceVideo(video, linkedVideo)
        }
        advanceProgress()
    }

    /**
     * Resumes with the first URL returned, or with null when the list is empty or null or when the
     * query errors.
     */
    private suspend fun getPreSignedUrl(video: Document) = suspendCoroutine<String?> { continuation ->
        val uploadFileName = video.uploadFileName
        awsRetroRepository.query(PreSignedUrl(uploadFileName))
                .subscribe(
                        { continuation.resume(it?.firstOrNull()) },
                        {
                            it.printStackTrace()
                            continuation.resume(null)
                        }
                )
    }

    /**
     * Resumes true on success and false on error; the error is only printed.
     */
    private suspend fun uploadToAws(preSignedUrl: String, video: Document) = suspendCoroutine<Boolean> { continuation ->
        awsExternalRetroRepository.query(UploadVideo(preSignedUrl, video))
                .subscribe(
                        { continuation.resume(true) },
                        {
                            it.printStackTrace()
                            continuation.resume(false)
                        }
                )
    }

    /**
     * Resumes with the linked document returned by the server, or null on error.
     */
    private suspend fun linkToFile(video: Document) = suspendCoroutine<Document?> { continuation ->
        documentRetroRepository.link(LinkVideo.fromVideo(video))
                .subscribe(
                        { continuation.resume(it) },
                        {
                            it.printStackTrace()
                            continuation.resume(null)
                        }
                )
    }

    /**
     * Adds the linked copy and deletes the original by id in a single transaction, so the stored
     * list never holds both records or neither.
     */
    private fun replaceVideo(video: Document, linkedVideo: Document) =
            RealmHelper.executeTransaction {
                it.copyToRealm(linkedVideo)
                it.where(Document::class.java)
                        .equalTo("id", video.id)
                        .findAll()
                        .deleteFirstFromRealm()

                // Posted from inside the transaction block, with fileId narrowed to Int.
                rxEventBus.post(VideoUploadedEvent(video.fileId.toInt()))
            }

    /**
     * Runs on the Default dispatcher; the synchronized increment gives each call its own number.
     * With 3 videos the messages read 1/3, 2/3, 3/3 in the order the increments happen. countDown
     * comes after the notification is posted.
     */
    private fun advanceProgress() {
        CoroutineScope(Dispatchers.Default + uploadJob).launch {
            val current = synchronized(this@UploadVideosWorker) { ++progress }
            applicationContext.getString(
                    R.string.notification_message_video_upload_progress,
                    current,
                    uploadSize
            ).also { postUpdate(it) }
            latch.countDown()
        }
    }

    /**
     * Builds an ongoing notification with a determinate progress bar; the fixed id 12001 makes
     * each update replace the same notification.
     */
    private fun createForegroundInfo(progressText: String, progress: Int, maxProgress: Int): ForegroundInfo {
        val id = applicationContext.getString(R.string.notification_channel_id_video_uploads)
        val title = applicationContext.getString(R.string.notification_channel_title_video_uploads)

        ensureChannel()

        val notification =
                NotificationCompat.Builder(applicationContext, id)
                        .setContentTitle(title)
                        .setTicker(title)
                        .setSmallIcon(R.mipmap.ic_notification)
                        .setContentText(progressText)
                        .setOngoing(true)
                        .setProgress(maxProgress, progress, false)
                        .build()

        return ForegroundInfo(12001, notification)
    }

    private fun ensureChannel() {
        // Notification channels exist only from API 26 onward, so older versions skip channel
        // setup.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }

        val channelId = applicationContext.getString(R.string.notification_channel_id_video_uploads)
        val channelName =
                applicationContext.getString(R.string.notification_channel_name_video_uploads)
        val channelDescription =
                applicationContext.getString(
                        R.string.notification_channel_description_video_uploads
                )

        val channel =
                NotificationChannel(
                        channelId,
                        channelName,
                        NotificationManager.IMPORTANCE_LOW
                )

        channel.description = channelDescription
        // Runs on every notification update, with the same id, name and low importance each time.
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Reads the progress field at call time, so the bar shows whatever count has been reached when
     * this runs; setForeground runs the worker in the foreground with this notification.
     */
    private suspend fun postUpdate(message: String) {
        val foregroundInfo = createForegroundInfo(message, progress, uploadSize)

        setForeground(foregroundInfo)
    }
}
