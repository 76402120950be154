package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubscriptionOptionGroupResponse(
    @SerializedName("defaultSubscription")
    val defaultSubscription: DefaultSubscription,
    @SerializedName("featureDetails")
    var featureDetails: List<FeatureDetail>,
    @SerializedName("latestAppVersion")
    var latestAppVersion: String?,
    @SerializedName("subscriptionOptionGroups")
    var subscriptionOptionGroups: List<SubscriptionOptionGroup>,
    @SerializedName("featureAttributeDetails")
    var featureAttributeDetails: List<FeatureAttributeDetails>
)
