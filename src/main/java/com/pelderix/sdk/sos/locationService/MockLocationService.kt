/*
 * Implements LocationService with a location, heading and bearing that never change, so callers
 * get a position without device location. Its working side effect is starting or stopping
 * BackgroundLocationProvider as a foreground service, which is allowed only while notifications
 * are enabled. The start and stop tracking calls do nothing.
 */
package com.pelderix.sdk.sos.locationService

import android.content.Context
import android.content.Intent
import android.location.Location

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData

import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.Spot
import com.pelderix.sdk.sos.model.SpotActionTriggerType
import com.pelderix.sdk.sos.utils.ADTResult
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent

import java.util.Date

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MockLocationService(var context: Context) : LocationService {
    private val loc = Location("")

    /**
     * The coordinates are set once here, and latestLocation is never reassigned, so location
     * always emits this same object.
     */
    init {
        loc.latitude = 26.182816
        loc.longitude = -80.264741
    }

    private var latestLocation: MutableStateFlow<Location> = MutableStateFlow(loc)

    /**
     * Nothing in this class updates these values.
     */
    override val heading: MutableLiveData<Int?> = MutableLiveData(15)
    override val bearing: MutableLiveData<Double?> = MutableLiveData(15.0)

    override val location: StateFlow<Location?>
        get() = latestLocation


    override var geoFenceAction: ((Pair<List<Geofence>, SpotActionTriggerType>) -> Unit)?
        get() = TODO("Not yet implemented")
        set(value) {}

    /**
     * Returns null on success. If the user has turned notifications off, it starts nothing and
     * returns a GenericError, because a foreground service has to show a notification.
     */
    override fun setLocationForegroundService(text: String): ADTError? =
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            createIntent(text)
            null
        } else {
            ADTError.GenericError("Notification not enable")
        }

    override fun setLocationForegroundService(): ADTError? {
        // Reuses the text that is already stored, so the notification keeps whatever the last call
        // to createIntent saved.
        val text = BackgroundLocationProviderConfig.locationNotificationText
        return setLocationForegroundService(text)
    }


    private fun createIntent(text: String) {
        // The text is stored in the shared config before the service starts, and the intent
        // carries no extras.
        BackgroundLocationProviderConfig.locationNotificationText = text
        val serviceIntent = Intent(context, BackgroundLocationProvider::class.java)
        ContextCompat.startForegroundService(context, serviceIntent)
    }


    override fun removeLocationForegroundService() {
        // Builds the same component intent as createIntent, so stopService targets that same
        // service.
        val serviceIntent = Intent(context, BackgroundLocationProvider::class.java)
        context.stopService(serviceIntent)
    }

    override fun createGeoFences(spots: List<Spot>, callback: (ADTError?) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun checkServiceAvailable(context: Context): ADTError? {
        // Always reports the service as available, whatever context is passed.
        return null
    }

    override fun removeGeoFences(onRemoveGeoDone: (ADTError?) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun getLatestLocation(callback: suspend (ADTResult<Location, ADTError>) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun startActivityRecognizer(callback: (ADTError?) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun initActivityRecognizer(isGranted: Boolean) {
        TODO("Not yet implemented")
    }

    override fun onGeoFenceAction(event: GeofencingEvent) {
        TODO("Not yet implemented")
    }

    override fun startActiveEventTracking() {
    }

    override fun startActiveUserObservationTracking(expiration: Date) {
    }

    override fun stopActiveEventTracking() {
    }

    override fun stopActiveUserObservationTracking() {
    }

    override fun stopUpdatingLocation() {
    }

}
