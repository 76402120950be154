/*
 * Gson-mapped pair of a muted flag and an optional mutedUntil time string.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NotificationPreferencesCreationModel(

    @SerializedName(value = "muted")
    var muted: Boolean,

    @SerializedName(value = "mutedUntil")
    var mutedUntil: String?

)
