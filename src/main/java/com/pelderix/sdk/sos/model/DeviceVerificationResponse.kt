/*
 * Read-only result that carries an optional device token and optional recovery details; either is
 * null if its key is absent from the JSON.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeviceVerificationResponse(
    @SerializedName("deviceToken") val deviceToken: String?,
    @SerializedName("recoveryDetails") val recoveryDetails: RecoveryDetailsModel?
)
