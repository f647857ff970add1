package com.brivimex.planmanagerapplibrary.api.requests

import androidx.annotation.Keep
import com.brivimex.planmanagerapplibrary.PlanManagerLibrary
import com.brivimex.planmanagerapplibrary.api.RequestBody
import com.brivimex.planmanagerapplibrary.storage.Storage
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Keep
@Serializable
class RegisterNotificationTokenRequest(val token: String, val user_ids: Array<Int>) : RequestBody() {

    /**
     * Read once at construction; a value missing from PlanManagerLibrary becomes "uninitialized".
     */
    var app: String = PlanManagerLibrary.app ?: "uninitialized"
    var version: String = PlanManagerLibrary.version ?: "uninitialized"
    var device_uuid: String = PlanManagerLibrary.deviceUuid ?: "uninitialized"
    var company: String = Storage.getEnvironment()

    /**
     * The JSON keys are the property names as written, such as user_ids and device_uuid. Defaults
     * are encoded, so the four properties above are sent too.
     */
    override fun getJsonString(): String {
        return Json { encodeDefaults = true }.encodeToString(RegisterNotificationTokenRequest.serializer(), this)
    }
}
