/*
 * Gson-mapped store plan in which the store type and plan id may be null, while the product id and
 * feature list are declared non-null.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubscriptionOption(
    @SerializedName("appStoreType")
    var appStoreType: String?,

    @SerializedName("features")
    var features: List<FeaturesType>,

    @SerializedName("freeTrialEligible")
    var freeTrialEligible: Boolean,

    @SerializedName("planId")
    var planId: String?,

    @SerializedName("productId")
    var productId: String
)
