package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Data Model for Feature Description
 */
@Keep
data class FeatureDetail(
    @SerializedName("description")
    var description: String?,
    @SerializedName("feature")
    var feature: String?,
    @SerializedName("iconUrl")
    var iconUrl: String?,
    @SerializedName("title")
    var title: String?
)
