/*
 * Holds three nullable strings read from JSON: one for inbound crash detection, one for outbound
 * crash detection and one for roadside assistance.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RoadsideFeatureContactResponse(
    @SerializedName("crashDetectionInbound")
    var crashDetectionInbound: String?,
    @SerializedName("crashDetectionOutbound")
    var crashDetectionOutbound: String?,
    @SerializedName("roadsideAssistance")
    var roadsideAssistance: String?,
)
