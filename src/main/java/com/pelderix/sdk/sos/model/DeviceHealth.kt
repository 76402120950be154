/*
 * Battery level and an observed string, mapped by Gson to fixed JSON keys; both may be null.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeviceHealth (
    @SerializedName("batteryLife")
    var batteryLife: Int?,
    @SerializedName("observed")
    var observed : String?
)
