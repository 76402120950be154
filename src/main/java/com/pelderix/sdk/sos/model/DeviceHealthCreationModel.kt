/*
 * Same two nullable fields and JSON keys as DeviceHealth, in a separate type.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeviceHealthCreationModel (
	@SerializedName("batteryLife")
	var batteryLife: Int?,
	@SerializedName("observed")
	var observed : String?
)
