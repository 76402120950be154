/*
 * Wraps one non-null token; without @SerializedName, Gson uses the property name deviceToken as
 * its key.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
data class DeviceToken(
    var deviceToken: String
)
