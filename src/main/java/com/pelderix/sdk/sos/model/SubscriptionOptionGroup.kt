/*
 * Gson-mapped description of one subscription plan group, with each field read from the JSON key
 * named in its annotation. @Keep stops code shrinking from removing or renaming these fields,
 * which reflection-based mapping needs.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * planFeatures and planFeatureAttributes are declared non-null, while the other lists and strings
 * may be null.
 */
@Keep
data class SubscriptionOptionGroup(
    @SerializedName("appStoreType")
    var appStoreType: String?,
    @SerializedName("freeTrialEligible")
    var freeTrialEligible: Boolean,
    @SerializedName("name")
    var name: String?,
    @SerializedName("options")
    var options: List<Option>?,
    @SerializedName("planFeatures")
    var planFeatures: List<PlanFeature>,
    @SerializedName("releasedAppVersion")
    var releasedAppVersion: String?,
    @SerializedName("planFeatureAttributes")
    var planFeatureAttributes: List<FeatureAttributes>,
    @SerializedName("specialOfferOptions")
    var specialOfferOptions: List<SpecialOfferOptions>?
)
