/*
 * Pairs a feature name with an app version string, read from same-named JSON keys by Gson.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PlanFeature(
    @SerializedName("feature")
    var feature: String?,
    @SerializedName("releasedAppVersion")
    var releasedAppVersion: String?
)
