/*
 * Gson model reporting one feature's service status, with a statusReason that may be null; feature
 * is read as a FeaturesType constant.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class FeatureAvailabilities(
    @SerializedName("feature")
    var feature: FeaturesType,
    @SerializedName("serviceStatus")
    var serviceStatus: ServiceStatus,
    @SerializedName("statusReason")
    var statusReason: StatusReason?
)
