/*
 * Describes a plan read by Gson from JSON, with nested feature lists and two app version strings.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PlanModel(
    @SerializedName("appStoreType")
    var appStoreType: String?,
    @SerializedName("freeTrialEligible")
    var freeTrialEligible: Boolean,
    @SerializedName("id")
    var id: String?,
    @SerializedName("level")
    var level: Int?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("period")
    var period: String?,
    @SerializedName("planFeatureAttributes")
    var planFeatureAttributes: List<FeatureAttributes>?,
    @SerializedName("planFeatures")
    var planFeatures: List<PlanFeature>?,
    @SerializedName("productId")
    var productId: String?,
    @SerializedName("releasedAppVersion")
    var releasedAppVersion: String?,
    @SerializedName("sunsetAppVersion")
    var sunsetAppVersion: String?
)
