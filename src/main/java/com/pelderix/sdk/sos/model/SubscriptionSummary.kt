package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson bypasses Kotlin null checks, so releasedAppVersion can still be null if the JSON omits it.
 */
@Keep
data class SubscriptionSummary(

    @SerializedName("appStoreType") var appStoreType: AppStoreType?,
    @SerializedName("freeTrialEligible") var freeTrialEligible: Boolean?,
    @SerializedName("name") var name: String?,
    @SerializedName("period") var period: String?,
    @SerializedName("planId") var planId: String?,
    @SerializedName("productId") var productId: String?,
    @SerializedName("releasedAppVersion") var releasedAppVersion: String,
    @SerializedName("status") var status: SubscriptionStatus?,
    @SerializedName("sunsetAppVersion") var sunsetAppVersion: String?

)
