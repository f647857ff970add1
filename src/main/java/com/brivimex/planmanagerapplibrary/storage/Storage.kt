package com.brivimex.planmanagerapplibrary.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.brivimex.planmanagerapplibrary.api.Api
import com.brivimex.planmanagerapplibrary.api.requests.CreateLogRequest
import com.brivimex.planmanagerapplibrary.api.responses.EnvironmentResponse
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Everything the library keeps lives in the app's default preferences, under keys starting with
 * "planmanager_", so nothing is held in memory here and every read sees the last write.
 */
object Storage {

    private const val KEY_BRIDGE_URL = "planmanager_bridge_url"
    private const val KEY_BRIDGE_TOKEN = "planmanager_bridge_token"
    private const val KEY_ENVIRONMENT = "planmanager_environment"
    private const val KEY_NOTIFICATION_TOKEN = "planmanager_notification_token"
    private const val KEY_NOTIFICATION_USER_IDS = "planmanager_notification_user_ids"
    private const val KEY_UNSENT_NOTIFICATION_TOKEN = "planmanager_unsent_notification_token"
    private const val KEY_SEND_ANSWER_LOGS = "planmanager_send_answer_logs"
    private const val KEY_CORRELATION_ID = "planmanager_correlation_id"

    @Suppress("LateinitUsage")
    private lateinit var preferences: SharedPreferences

    /**
     * Called by PlanManagerLibrary.init and again by Apis.createBridgeApi; the preferences are the
     * same cached instance each time, so a second call changes nothing.
     */
    fun init(context: Context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
    }

    /**
     * The response holds the bare host ("api.example.com"); it is stored as an https URL ending in
     * "/" so endpoint paths can be appended. Apis.BRIDGE keeps the URL it was built with, so a new
     * one is used from the next start.
     */
    internal fun saveEnvironmentResponse(context: Context, response: EnvironmentResponse) {
        init(context)
        preferences.edit()
            .putString(KEY_BRIDGE_URL, "https://${response.bridgeUrl}/")
            .putString(KEY_BRIDGE_TOKEN, response.bridgeToken)
            .putString(KEY_ENVIRONMENT, response.environment)
            .apply()
        Api.loggingEnabled = response.loggingEnabled
    }

    val hasBridgeUrl: Boolean
        get() = !preferences.getString(KEY_BRIDGE_URL, null).isNullOrEmpty()

    /**
     * Empty until an environment has been saved.
     */
    val bridgeUrl: String
        get() = preferences.getString(KEY_BRIDGE_URL, null) ?: ""

    val hasBridgeToken: Boolean
        get() = !getBridgeToken().isNullOrEmpty()

    fun getBridgeToken(): String? = preferences.getString(KEY_BRIDGE_TOKEN, null)

    val hasEnvironment: Boolean
        get() = getEnvironment().isNotEmpty()

    fun getEnvironment(): String = preferences.getString(KEY_ENVIRONMENT, null) ?: ""

    val hasNotificationToken: Boolean
        get() = !notificationToken.isNullOrEmpty()

    var notificationToken: String?
        get() = preferences.getString(KEY_NOTIFICATION_TOKEN, null)
        set(value) = preferences.edit().putString(KEY_NOTIFICATION_TOKEN, value).apply()

    /**
     * Kept as a comma-separated string; no ids is the empty string.
     */
    var notificationUserIds: Array<Int>
        get() = (preferences.getString(KEY_NOTIFICATION_USER_IDS, null) ?: "")
            .split(",")
            .filter { it.isNotEmpty() }
            .map { it.toInt() }
            .toTypedArray()
        set(value) = preferences.edit().putString(KEY_NOTIFICATION_USER_IDS, value.joinToString(",")).apply()

    var hasUnsentNotificationToken: Boolean
        get() = preferences.getBoolean(KEY_UNSENT_NOTIFICATION_TOKEN, false)
        set(value) = preferences.edit().putBoolean(KEY_UNSENT_NOTIFICATION_TOKEN, value).apply()

    /**
     * Names the current attempt to send answers, so its log lines can be found again.
     */
    var correlationId: String?
        get() = preferences.getString(KEY_CORRELATION_ID, null)
        set(value) = preferences.edit().putString(KEY_CORRELATION_ID, value).apply()

    /**
     * The logs are kept in order as a JSON array of their pipe-joined form (CreateLogRequest
     * toString and parse).
     */
    val sendAnswerLogs: List<CreateLogRequest>
        get() {
            val stored = preferences.getString(KEY_SEND_ANSWER_LOGS, null) ?: return emptyList()
            return Json.decodeFromString(ListSerializer(String.serializer()), stored)
                .map { CreateLogRequest.parse(it) }
        }

    val hasSendAnswerLogs: Boolean
        get() = sendAnswerLogs.isNotEmpty()

    @Synchronized
    fun addSendAnswerLogs(logs: List<CreateLogRequest>) {
        saveSendAnswerLogs(sendAnswerLogs + logs)
    }

    @Synchronized
    fun addSendAnswerLogs(log: CreateLogRequest) {
        saveSendAnswerLogs(sendAnswerLogs + log)
    }

    @Synchronized
    fun clearSendAnswerLogs() {
        preferences.edit().remove(KEY_SEND_ANSWER_LOGS).apply()
    }

    private fun saveSendAnswerLogs(logs: List<CreateLogRequest>) {
        val stored = Json.encodeToString(ListSerializer(String.serializer()), logs.map { it.toString() })
        preferences.edit().putString(KEY_SEND_ANSWER_LOGS, stored).apply()
    }
}
