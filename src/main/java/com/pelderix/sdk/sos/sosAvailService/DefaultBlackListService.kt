/*
 * Decides whether a location is outside service coverage by querying the web service, and limits
 * repeat requests in two ways. Once a response shows the service available, later calls return
 * that stored response until resetBlackListStatus clears the flag. Otherwise a new request is sent
 * only after the user moves more than minActiveDisplacement from the last successfully queried
 * location. A successful response updates the last location, the flag and the stored response
 * together, while a failed request changes none of them and returns null.
 */
package com.pelderix.sdk.sos.sosAvailService

import android.location.Location

import com.pelderix.sdk.sos.logger.Log
import com.pelderix.sdk.sos.model.ServiceAvailabilityResponse
import com.pelderix.sdk.sos.model.ServiceStatus
import com.pelderix.sdk.sos.model.StatusReason
import com.pelderix.sdk.sos.utils.ADTResult
import com.pelderix.sdk.sos.webService.WebService

class DefaultBlackListService(private var webService: WebService) : BlackListService {
	var serviceAvailabilityResponse: ServiceAvailabilityResponse? = null
	/**
	 * Null means not yet known; true skips every later lookup until a reset.
	 */
	var wasServiceAvailable: Boolean? = null

	private var oldLocation: Location? = null

	private var log: Log = Log.logger

	private suspend fun requestIsNotAvailable(
		latitude: Double,
		longitude: Double
	): ServiceAvailabilityResponse? {
		val checkServiceAvailabilityResponse =
			webService.getServiceAvailability(latitude, longitude)

		return when (checkServiceAvailabilityResponse) {
			is ADTResult.Success -> checkServiceAvailabilityResponse.value
			is ADTResult.Failure -> {
				log.i(checkServiceAvailabilityResponse.error.toString())
				null
			}
		}
	}


	override fun resetBlackListStatus() {
		// Leaves oldLocation and the stored response intact, so the displacement check still
		// applies after a reset.
		wasServiceAvailable = null
	}

	override suspend fun isLocationBlackListed(location: Location): ServiceAvailabilityResponse? {
		if (wasServiceAvailable == true) return serviceAvailabilityResponse

		val fromLoc = oldLocation
		if (fromLoc != null) {
			val hasUserDisplaceEnough = hasUserDisplaceEnough(fromLoc, location)
			if (!hasUserDisplaceEnough) {
				log.d("user has not move enough to get a new availability")
				return serviceAvailabilityResponse
			}
		}

		log.d("Requesting service availability")
		val availabilityResponse =
			requestIsNotAvailable(location.latitude, location.longitude) ?: return null

		this.oldLocation = location

		val hasNotAvailable = availabilityResponse.featureAvailabilities?.any {
			it.serviceStatus == ServiceStatus.NOT_AVAILABLE &&
					it.statusReason == StatusReason.NO_SERVICE_IN_LOCATION
		}
		// Unavailable only when some feature is NOT_AVAILABLE for NO_SERVICE_IN_LOCATION; a null
		// feature list counts as available.
		wasServiceAvailable =
			if (hasNotAvailable != null) !hasNotAvailable else true

		this.serviceAvailabilityResponse = availabilityResponse

		return availabilityResponse
	}


	override fun getUserDisplacement(startLocation: Location, endLocation: Location): Double {
		val userDisplacement = startLocation.distanceTo(endLocation).toDouble()
		log.d("user displacement: $userDisplacement")
		return userDisplacement
	}

	override fun hasUserDisplaceEnough(oldLocation: Location, newLocation: Location): Boolean {
		val userDisplacement = getUserDisplacement(oldLocation, newLocation)

		// The comparison is strict: a 300 or exactly 500 move keeps the cached response, while 501
		// triggers a new request.
		return userDisplacement > minActiveDisplacement
	}
}
