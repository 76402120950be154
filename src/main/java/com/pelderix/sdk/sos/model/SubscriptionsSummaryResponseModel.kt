/*
 * Holds a parsed summary reply: nullable lists of features and of subscription summaries, keyed by
 * JSON name.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubscriptionsSummaryResponseModel(
    @SerializedName("features") var features: List<FeaturesType>?,
    @SerializedName("subscriptions") var subscriptions: List<SubscriptionSummary>?
)
