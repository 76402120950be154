/*
 * Gson model of one feature's attribute with an optional limit, and getFeatureAttributes matches
 * type against FeatureAttributeType names.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class FeatureAttributes(
    @SerializedName("feature")
    var feature: String?,
    @SerializedName("limit")
    var limit: Int?,
    @SerializedName("type")
    var type: String?
)
