/*
 * Shows incoming push messages as notifications and decides what a tap on one should do.
 * onMessageReceived picks a channel from the "type" data key, creates that channel on Android O
 * and later, and posts a notification whose tap opens SplashActivity with the message data as
 * string extras. Those extras later reach handleNotificationTapped, which checks the company and
 * user ids against preferences and stored Realm accounts and returns a NotificationAction. Token
 * and account changes are forwarded to PlanManagerNotificationManager with user ids chosen by
 * account mode. preferenceHelper is shared by these paths and must be set first, either by
 * onCreate or by listenToNotificationTokens or updateUsers.
 */
package com.brivimex.atelier.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.brivimex.atelier.data.model.Account
import com.brivimex.atelier.injection.component.DaggerApplicationComponent
import com.brivimex.atelier.injection.component.DaggerServiceComponent
import com.brivimex.atelier.injection.module.ApplicationModule
import com.brivimex.atelier.injection.module.ServiceModule
import com.brivimex.atelier.ui.communication.CommunicationActivity
import com.brivimex.atelier.ui.splash.SplashActivity
import com.brivimex.atelier.utils.AppUtils
import com.brivimex.atelier.utils.PreferenceHelper
import com.brivimex.atelier.utils.PreferencesUtil
import com.brivimex.planmanagerapplibrary.managers.PlanManagerNotificationManager
import com.brivimex.workshop.R

import io.realm.Realm

import javax.inject.Inject

import kotlin.random.Random

class NotificationService : FirebaseMessagingService() {

    @Inject
    lateinit var preferencesUtil: PreferencesUtil

    /**
     * Set in onCreate from the injected preferencesUtil, or by the public methods when onCreate
     * has not run on this instance; reading it before either happens throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var preferenceHelper: PreferenceHelper

    /**
     * Yields at most one id: the personnel id of the first active account, or an empty list when
     * there is no active account or it has no personnel.
     */
    private fun getActiveAccountId(): List<Int?> {
        return Realm.getDefaultInstance().use { realm: Realm ->
            val activeAccount =
                realm.where(Account::class.java).equalTo("active", true)
                    .findFirst()
            val personnel = activeAccount?.personnel
            personnel?.let { listOf(it.id) } ?: emptyList()
        }
    }

    /**
     * Accounts without personnel are skipped, so the list may be shorter than the number of stored
     * accounts.
     */
    private fun getAllAccountIds(): List<Int> {
        val activeAccount = Realm.getDefaultInstance().use { realm: Realm ->
            realm.where(Account::class.java).findAll()
                .mapNotNull { it.personnel?.id }
        }
        return activeAccount
    }

    /**
     * In single-account mode every active account counts, not just the first one as in
     * getActiveAccountId. When neither mode is set the list is empty, so any non-empty "user_ids"
     * is rejected by hasValidUser.
     */
    private fun getAllowedUserIds(): List<Int?> {
        return Realm.getDefaultInstance().use { realm: Realm ->
            when {
                preferenceHelper.isSingleAccountMode() -> {
                    realm.where(Account::class.java)
                        .equalTo("active", true)
                        .findAll()
                        .mapNotNull { it.personnel?.id }
                }
                preferenceHelper.isMultipleAccountMode() -> {
                    realm.where(Account::class.java)
                        .findAll()
                        .mapNotNull { it.personnel?.id }
                }
                else -> {
                    emptyList()
                }
            }
        }
    }

    /**
     * Null when no account is active or the first active account has no personnel.
     */
    private fun loggedInUserId(): Int? {
        return Realm.getDefaultInstance().use { realm: Realm ->
            realm.where(Account::class.java)
                .equalTo("active", true)
                .findFirst()?.personnel?.id
        }
    }

    /**
     * Same mode choice as getAllowedUserIds, but single-account mode sends only the first active
     * account's id; an empty array is sent when no mode is set.
     */
    private fun getUserIds(): Array<Int> {
        return when {
            preferenceHelper.isSingleAccountMode() -> {
                getActiveAccountId().filterNotNull().toTypedArray()
            }
            preferenceHelper.isMultipleAccountMode() -> {
                getAllAccountIds().toTypedArray()
            }
            else -> arrayOf()
        }
    }

    /**
     * The Dagger graph is built here so preferencesUtil is injected before preferenceHelper is
     * created from it.
     */
    override fun onCreate() {
        DaggerServiceComponent.builder()
            .applicationComponent(
                DaggerApplicationComponent.builder()
                    .applicationModule(ApplicationModule(application))
                    .build()
            )
            .serviceModule(ServiceModule(this))
            .build()
            .inject(this)
        preferenceHelper = PreferenceHelper(preferencesUtil)
    }

    override fun onNewToken(notificationToken: String) {
        PlanManagerNotificationManager.handleNewToken(notificationToken, getUserIds())
    }

    /**
     * An existing helper is kept, so the argument only fills it in when onCreate never ran on this
     * instance. The token is fetched asynchronously and forwarded only when the fetch succeeded
     * with a result.
     */
    fun listenToNotificationTokens(preferenceHelper: PreferenceHelper) {
        if (!::preferenceHelper.isInitialized) {
            this.preferenceHelper = preferenceHelper
        }
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful && task.result != null) {
                PlanManagerNotificationManager.handleNewToken(task.result!!, getUserIds())
            }
        }
    }

    /**
     * Resends the current user ids so the receiving side matches the accounts now stored.
     */
    fun updateUsers(preferenceHelper: PreferenceHelper) {
        if (!::preferenceHelper.isInitialized) {
            this.preferenceHelper = preferenceHelper
        }
        PlanManagerNotificationManager.handleNewUsers(getUserIds())
    }

    /**
     * The channel has to exist before notify posts to it on Android O and later.
     */
    override fun onMessageReceived(rm: RemoteMessage) {
        val channelId = getNotificationChannelId(rm)
        ensureNotificationChannel(channelId)
        notify(channelId, rm.notification, rm.data)
    }

    /**
     * The company and user checks run before the type is read, so a message for another
     * environment or user does nothing. The type matches without regard to case: "communication"
     * and "COMMUNICATION" both reach the communication handler.
     */
    fun handleNotificationTapped(context: Context, extras: Bundle): NotificationAction {
        if(!hasValidCompany(extras) || !hasValidUser(extras)) {
            return NotificationAction(NotificationActionType.NO_ACTION)
        }

        val type = extras.getString("type") ?: return NotificationAction(
            NotificationActionType.NO_ACTION
        )
        return when {
            NotificationType.INFO.equalsString(type) -> handleInfoNotification()
            NotificationType.COMMUNICATION.equalsString(type) -> handleCommunicationNotification(
                context,
                extras
            )
            else -> NotificationAction(NotificationActionType.NO_ACTION)
        }
    }

    /**
     * A missing or unknown type falls back to the general channel.
     */
    private fun getNotificationChannelId(rm: RemoteMessage): String {
        val type = rm.data["type"] ?: ""
        return if (NotificationType.COMMUNICATION.equalsString(type)) {
            "communication_notification_channel"
        } else {
            "general_notification_channel"
        }
    }

    private fun hasValidCompany(extras: Bundle): Boolean {
        // A message without a "company" key passes; otherwise it must equal the current
        // environment.
        val company = extras.getString("company") ?: return true
        return company == preferenceHelper.environment()
    }

    /**
     * Missing or blank "user_ids" passes. Otherwise at least one entry must parse and be an
     * allowed id. Entries are not trimmed, so with allowed ids [7], "12,7" passes but "12, 7"
     * fails because " 7" does not parse.
     */
    private fun hasValidUser(extras: Bundle): Boolean {
        val userIds = extras.getString("user_ids") ?: return true
        if (userIds.trim().isEmpty()) return true
        val allowedUserIds = getAllowedUserIds()
        return userIds.split(",").map { it ->
            val id = if (!it.isBlank()) {
                try {
                    it.toInt()
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
            if (id != null) {
                allowedUserIds.contains(id)
            } else {
                false
            }
        }.any { it }
    }

    /**
     * Parsing matches hasValidUser: blank or unparseable entries are dropped, and a missing key
     * gives an empty list.
     */
    private fun notificationUserIds(extras: Bundle): List<Int> {
        val userIds = extras.getString("user_ids") ?: return emptyList()
        return userIds.split(",").mapNotNull {
            if (!it.isBlank()) {
                try {
                    it.toInt()
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
        }
    }

    /**
     * False when no user is logged in or the message lists no ids.
     */
    private fun shouldOpenCommunications(extras: Bundle): Boolean {
        val userIds = notificationUserIds(extras)
        val loggedInUserId = loggedInUserId()
        return loggedInUserId != null && userIds.contains(
            loggedInUserId
        )
    }

    private fun handleInfoNotification(): NotificationAction {
        return NotificationAction()
    }

    private fun handleCommunicationNotification(
        context: Context,
        extras: Bundle
    ): NotificationAction {
        // A message addressed to the logged-in user opens its communication screen; any other one
        // asks for a login.
        return if (shouldOpenCommunications(extras)) {
            NotificationAction(
                NotificationActionType.OPEN_INTENT,
                CommunicationActivity.getRefreshStartIntent(context, loggedInUserId()!!)
            )
        } else {
            NotificationAction(
                NotificationActionType.SHOW_LOGIN
            )
        }
    }

    private fun notify(
        channelId: String,
        notification: RemoteMessage.Notification?,
        data: Map<String, String>?
    ) {
        // Messages without a notification payload are not shown.
        if (notification == null) {
            return
        }

        // Every tap goes through SplashActivity; the message data rides along as string extras for
        // handleNotificationTapped.
        val intent = Intent(this, SplashActivity::class.java)
        if (data != null) {
            intent.putExtras(data.toBundle())
        }

        // A random request code gives each notification its own PendingIntent, so a tap carries
        // the data of the message that was tapped.
        val pendingIntent = TaskStackBuilder.create(this).run {
            addNextIntent(intent)
            getPendingIntent(
                Random.nextInt(),
                PendingIntent.FLAG_UPDATE_CURRENT or AppUtils.getFlagImmutable()
            )
        }

        // Auto-cancel removes the notification once it is tapped.
        val builder = NotificationCompat.Builder(this, channelId)
            .setContentIntent(pendingIntent)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(notification.title)
            .setContentText(notification.body)
            .setAutoCancel(true)

        // Tag and id together identify a notification, so a post with the same pair replaces the
        // earlier one.
        NotificationManagerCompat
            .from(this)
            .notify(getTag(data), getNotificationId(data?.get("type")), builder.build())
    }

    /**
     * With company "c1", type "communication" and user_ids "3,4" the tag is
     * "c1:communication:3,4". A missing company is written as "null". Info messages and messages
     * without a type get no tag.
     */
    private fun getTag(data: Map<String, String>?): String? {
        return if (data != null && data.containsKey("type")
            && !NotificationType.INFO.equalsString(data["type"] ?: "")
        ) {
            "${data["company"]}:${data["type"] ?: ""}:${data["user_ids"] ?: ""}"
        } else {
            null
        }
    }

    // Communication notifications use a fixed id so a newer one replaces the older one with the same tag
    private fun getNotificationId(type: String?): Int {
        // Because the tag includes company and user ids, communication messages for different
        // users still appear side by side.
        return if (NotificationType.COMMUNICATION.equalsString(type ?: "")) {
            2000
        } else {
            Random.nextInt()
        }
    }

    /**
     * Channels do not exist before Android O. Any id other than the two known ones creates
     * nothing.
     */
    private fun ensureNotificationChannel(id: String?) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }

        if (id == "general_notification_channel") {
            createChannel(
                "general_notification_channel",
                R.string.notification_channel_name_general,
                R.string.notification_channel_description_general
            )
        } else if (id == "communication_notification_channel") {
            createChannel(
                "communication_notification_channel",
                R.string.notification_channel_name_communication,
                R.string.notification_channel_description_communication
            )
        }
    }

    /**
     * Running this for every message is allowed, since creating an existing channel id only
     * updates its name and description.
     */
    private fun createChannel(
        id: String,
        name: Int,
        description: Int,
        importance: Int = NotificationManager.IMPORTANCE_DEFAULT
    ) {
        val channel = NotificationChannel(
            id,
            getString(name),
            importance
        ).apply {
            this.description = getString(description)
        }
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
            .createNotificationChannel(channel)
    }

    /**
     * Every value is stored as a String, which is why the tap handling reads extras with
     * getString.
     */
    private fun Map<String, String>.toBundle(): Bundle {
        return Bundle().apply {
            for (entry in this@toBundle.entries) {
                putString(entry.key, entry.value)
            }
        }
    }
}
