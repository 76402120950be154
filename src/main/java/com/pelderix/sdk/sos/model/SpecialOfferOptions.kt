/*
 * Holds four Gson-mapped string fields of an offer option; period is the raw text that
 * optionPeriod turns into a SubscriptionPeriod.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SpecialOfferOptions (
    @SerializedName("period")
    var period: String,

    @SerializedName("planId")
    var planId: String,

    @SerializedName("productId")
    var productId: String,

    @SerializedName("replacedPlanId")
    var replacedPlanId: String
)
