/*
 * Holds a notification mute flag plus an optional mute-end value kept as an unparsed string.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Preferences(
    @SerializedName("notificationsMuted")
    var notificationsMuted: Boolean,
    @SerializedName("notificationsMutedUntil")
    var notificationsMutedUntil: String?
)
