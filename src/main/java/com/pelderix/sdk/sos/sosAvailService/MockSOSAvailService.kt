/*
 * Fixed-answer SOSAvailService for running without real device or network checks. Data, GPS and
 * notifications always report enabled, and airplane mode always reports off. Each
 * service-availability and location-permission check returns an AVAILABLE response with no further
 * detail, whatever arguments it is given. Push registration starts as false, and starting or
 * stopping the network receiver does nothing.
 */
package com.pelderix.sdk.sos.sosAvailService

import android.content.Context
import android.location.Location

import com.pelderix.sdk.sos.model.FeatureAvailabilities
import com.pelderix.sdk.sos.model.FeaturesType
import com.pelderix.sdk.sos.model.ServiceAvailabilityResponse

import java.util.HashMap

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MockSOSAvailService: SOSAvailService {

    var availability: MutableStateFlow<ServiceAvailabilityResponse> = MutableStateFlow(
        ServiceAvailabilityResponse(
            com.pelderix.sdk.sos.model.ServiceStatus.AVAILABLE, null)
    )

    /**
     * Declared var so a caller can substitute another flow; the default value is false.
     */
    override var hasPushRegisterSuccessfully: StateFlow<Boolean> = MutableStateFlow(false)

    override suspend fun getFeatureAvailability(location: Location?): HashMap<FeaturesType, FeatureAvailabilities> {
        TODO("Not yet implemented")
    }

    override suspend fun getFeatureAvailability(): HashMap<FeaturesType, FeatureAvailabilities> {
        TODO("Not yet implemented")
    }

    override suspend fun isDataAvailable(): Boolean {
        return true
    }

    override suspend fun isAirPlaneModeOn(): Boolean {
        return false
    }

    override suspend fun isGpsEnable(): Boolean {
        return true
    }

    override suspend fun isServiceAvailable(
        latitude: Double,
        longitude: Double
    ): ServiceAvailabilityResponse {
        // Gives the same answer for any latitude and longitude.
        return ServiceAvailabilityResponse(
            com.pelderix.sdk.sos.model.ServiceStatus.AVAILABLE, null, null
        )
    }

    /**
     * Ignores the context and performs no permission lookup.
     */
    override fun isLocationPermissionEnable(context: Context): ServiceAvailabilityResponse {
        return ServiceAvailabilityResponse(
            com.pelderix.sdk.sos.model.ServiceStatus.AVAILABLE, null
        )
    }

    override val featureAvailabilityFlow: StateFlow<HashMap<FeaturesType, FeatureAvailabilities>>
        get() = TODO("Not yet implemented")

    override fun resetBlackList() {
        TODO("Not yet implemented")
    }

    override fun startNetworkStateReceiver() {
        return
    }

    override fun stopNetworkStateReceiver() {
        return
    }

    override fun isNotificationEnabled(): Boolean {
        return true
    }
}
