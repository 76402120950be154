package com.pelderix.sdk.sos.model

import com.google.gson.annotations.SerializedName

/**
 * Gson uses the SerializedName keys, so properties can be renamed without changing the JSON.
 */
data class DefaultSubscription(
    @SerializedName("name")
    var name: String?,
    @SerializedName("versionedFeatures")
    var versionedFeatures: List<VersionedFeature>,
    @SerializedName("featureAttributes")
    var featureAttributes: List<FeatureAttributes>,
    @SerializedName("id")
    var id: String
)
