/*
 * Holds process-wide mutable settings that BackgroundLocationProvider reads when it builds its
 * notification; set them before the service starts.
 */
package com.pelderix.sdk.sos.locationService

import androidx.annotation.Keep

import com.pelderix.sdk.sos.R

@Keep
object BackgroundLocationProviderConfig {
    var locationNotificationTitle = "ADT"
    var locationNotificationText = "Active Safety Mode On"
    var icon: Int = R.drawable.adt_logo
    var intentClass: Class<*>? = null
    var CHANNEL_ID = "ADT_CHANNEL"
}
