/*
 * Request body for a crash alert, written by Gson under the annotated keys. Only geolocation may
 * be null. The impact id is a BigInteger. The OS type defaults to ANDROID, so callers may leave it
 * out.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.math.BigInteger

@Keep
data class CrashAlertRequest(
    @field:SerializedName("geolocation")
    var geolocation: GeolocationCreationModel?,

    @field:SerializedName("impactId")
    var impactId: BigInteger,

    @field:SerializedName("intensity")
    var intensity: Int,

    @field:SerializedName("serverTimeOfImpact")
    var serverTimeOfImpact: String,

    @field:SerializedName("deviceModel")
    var deviceModel: String,

    @field:SerializedName("deviceOSVersion")
    var deviceOSVersion: String,

    @field:SerializedName("deviceOSType")
    var deviceOSType: DeviceOSType = DeviceOSType.ANDROID
)
