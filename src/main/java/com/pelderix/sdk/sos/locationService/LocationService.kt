/*
 * Contract for the SDK's location layer. It covers geofences for spots, one-shot and streamed
 * location, heading and bearing, activity recognition, a foreground location notification, and
 * switching between tracking modes. Results come back through callbacks or nullable ADTError
 * returns, and in the shown implementation a null return means success.
 */
package com.pelderix.sdk.sos.locationService

import android.content.Context
import android.location.Location

import androidx.lifecycle.MutableLiveData

import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.Spot
import com.pelderix.sdk.sos.model.SpotActionTriggerType
import com.pelderix.sdk.sos.utils.ADTResult
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent

import java.util.Date

import kotlinx.coroutines.flow.StateFlow

interface LocationService {
    /**
     * Listener that gets the geofences that fired together with their trigger type, and it may be
     * left null.
     */
    var geoFenceAction: ((Pair<List<Geofence>, SpotActionTriggerType>) -> Unit)?

    val heading: MutableLiveData<Int?>
    val bearing: MutableLiveData<Double?>

    val location: StateFlow<Location?>

    fun createGeoFences(spots: List<Spot>, callback: (ADTError?) -> Unit)
    fun removeGeoFences(onRemoveGeoDone: (ADTError?) -> Unit)

    fun getLatestLocation(callback: suspend (ADTResult<Location, ADTError>) -> Unit)

    fun checkServiceAvailable(context: Context): ADTError?

    fun startActivityRecognizer(callback: (ADTError?) -> Unit)
    fun initActivityRecognizer(isGranted: Boolean)

    /**
     * GeofenceTransitionsJobIntentService calls this only after it has checked that the event has
     * no error.
     */
    fun onGeoFenceAction(event: GeofencingEvent)

    fun setLocationForegroundService(): ADTError?
    fun setLocationForegroundService(text: String): ADTError?


    fun removeLocationForegroundService()
    fun startActiveEventTracking()
    fun startActiveUserObservationTracking(expiration: Date)
    fun stopActiveEventTracking()
    fun stopActiveUserObservationTracking()
    fun stopUpdatingLocation()
}
