/*
 * Gson model pairing a nullable feature attribute type string with a nullable title.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class FeatureAttributeDetails(
    @SerializedName("featureAttributeType")
    var featureAttributeType: String?,
    @SerializedName("title")
    var title: String?
)
