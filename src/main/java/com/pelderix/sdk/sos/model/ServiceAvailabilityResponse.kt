/*
 * Carries a service status, an optional reason and an optional, null-by-default list of feature
 * availabilities.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class ServiceAvailabilityResponse(
	val serviceStatus: ServiceStatus,
	val statusReason: StatusReason?,
	val featureAvailabilities: ArrayList<FeatureAvailabilities>? = null
)
