/*
 * Lists the three states held in ServiceAvailabilityResponse.serviceStatus.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
enum class ServiceStatus {
	AVAILABLE,
	NOT_AVAILABLE,
	UNKNOWN
}
