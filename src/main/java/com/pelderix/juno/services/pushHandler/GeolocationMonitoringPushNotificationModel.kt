/*
 * Gson target for geolocation-monitoring pushes, which DefaultPushHandler parses from the
 * message's default JSON. Each field binds to the JSON key in its SerializedName.
 */
package com.pelderix.juno.services.pushHandler

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date

@Keep
data class GeolocationMonitoringPushNotificationModel(
    @SerializedName("type")
    var type: String,
    @SerializedName("notificationId")
    var notificationId: String,
    @SerializedName("occurred")
    var occurred: String,
    @SerializedName("defaultExpire")
    var defaultExpire: Date)
