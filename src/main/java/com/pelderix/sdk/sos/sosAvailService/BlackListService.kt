/*
 * Contract for checking whether a location is blacklisted for service and for measuring how far
 * the user moved between two fixes.
 */
package com.pelderix.sdk.sos.sosAvailService

import android.location.Location

import com.pelderix.sdk.sos.model.ServiceAvailabilityResponse

interface BlackListService {
	fun resetBlackListStatus()
	suspend fun isLocationBlackListed(location: Location): ServiceAvailabilityResponse?
	fun getUserDisplacement(startLocation: Location, endLocation: Location): Double
	fun hasUserDisplaceEnough(oldLocation: Location, newLocation: Location): Boolean
}
