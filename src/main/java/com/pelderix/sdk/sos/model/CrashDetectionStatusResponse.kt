/*
 * Carries the server's reply about a crash-detection incident, read by Gson through the listed
 * JSON keys; every field is nullable, so callers must handle missing keys.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking tools from renaming fields Gson matches by name.
 */
@Keep
data class CrashDetectionStatusResponse(
    @SerializedName("crashAlertIds") val crashAlertIds: List<String>?,
    @SerializedName("crashIncidentId") val crashIncidentId: String?,
    @SerializedName("displayScreenSeconds") var displayScreenSeconds: Int?,
    @SerializedName("pollingFrequencySeconds") var pollingFrequencySeconds:Int?,
    @SerializedName("resolution") var resolution: CrashDetectionResolution?,
    @SerializedName("status") var status: CrashDetectionStatus?,
    @SerializedName("updated") var updated: String?
)
