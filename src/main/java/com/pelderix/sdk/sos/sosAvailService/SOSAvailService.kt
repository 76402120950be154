/*
 * Declares how feature availability is obtained, both for a given location and without one, with
 * the latest map exposed as a StateFlow keyed by FeaturesType. It also covers resetting the
 * blacklist, starting and stopping network-state listening, a push-registration flag, and single
 * device checks for data, airplane mode, GPS, location permission and notifications.
 */
package com.pelderix.sdk.sos.sosAvailService

import android.content.Context
import android.location.Location

import com.pelderix.sdk.sos.model.FeatureAvailabilities
import com.pelderix.sdk.sos.model.FeaturesType
import com.pelderix.sdk.sos.model.ServiceAvailabilityResponse

import java.util.HashMap

import kotlinx.coroutines.flow.StateFlow

interface SOSAvailService {
    val featureAvailabilityFlow: StateFlow<HashMap<FeaturesType, FeatureAvailabilities>>

    val hasPushRegisterSuccessfully: StateFlow<Boolean>
    suspend fun getFeatureAvailability(location: Location?): HashMap<FeaturesType, FeatureAvailabilities>
    suspend fun getFeatureAvailability(): HashMap<FeaturesType, FeatureAvailabilities>

    fun resetBlackList()
    /**
     * Start and stop are meant as a pair around a period of network-state listening.
     */
    fun startNetworkStateReceiver()
    fun stopNetworkStateReceiver()

    // This function is for Feature availability purpose
    suspend fun isDataAvailable(): Boolean
    suspend fun isAirPlaneModeOn(): Boolean
    suspend fun isGpsEnable(): Boolean
    suspend fun isServiceAvailable(latitude: Double, longitude: Double): ServiceAvailabilityResponse
    fun isLocationPermissionEnable(context: Context): ServiceAvailabilityResponse
    fun isNotificationEnabled():Boolean

}
