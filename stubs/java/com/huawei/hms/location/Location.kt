// Stand-in for Huawei's HMS location kit (com.huawei.hms:location), which no registry serves.
// HMS Core itself can't be had, so every request fails as it does on a device without it.
package com.huawei.hms.location

import android.app.PendingIntent
import android.content.Context
import android.location.Location
import com.huawei.hmf.tasks.Task

private fun <T> hmsMissing(): Task<T> = Task.failed(IllegalStateException("HMS Core is not available"))

class Geofence private constructor() {
    class Builder {
        /**
         * These setters ignore their arguments and keep nothing, unlike the HMS builder, which
         * stores them in the geofence it builds.
         */
        fun setUniqueId(id: String) = this
        fun setValidContinueTime(millis: Long) = this
        fun setRoundArea(latitude: Double, longitude: Double, radius: Float) = this
        fun setConversions(conversions: Int) = this
        fun setNotificationInterval(millis: Int) = this
        fun build() = Geofence()
    }
}

class GeofenceRequest private constructor() {
    class Builder {
        fun createGeofenceList(geofences: List<Geofence>) = this
        fun setInitConversions(conversions: Int) = this
        fun build() = GeofenceRequest()
    }
}

class ActivityConversionInfo(val activityType: Int, val conversionType: Int)

class ActivityConversionRequest {
    var activityConversions: List<ActivityConversionInfo> = emptyList()
}

class LocationRequest private constructor() {
    /**
     * The setters ignore their values in this stub; HMS keeps them on the request.
     */
    fun setPriority(priority: Int) = this
    fun setInterval(millis: Long) = this
    fun setFastestInterval(millis: Long) = this
    fun setSmallestDisplacement(meters: Float) = this
    fun setExpirationDuration(millis: Long) = this

    companion object {
        const val PRIORITY_BALANCED_POWER_ACCURACY = 102

        @JvmStatic
        fun create() = LocationRequest()
    }
}

class GeofenceService internal constructor() {
    fun createGeofenceList(request: GeofenceRequest, intent: PendingIntent): Task<Void> = hmsMissing()
    fun deleteGeofenceList(intent: PendingIntent): Task<Void> = hmsMissing()
}

class FusedLocationProviderClient internal constructor() {
    fun getLastLocation(): Task<Location> = hmsMissing()
    fun requestLocationUpdates(request: LocationRequest, intent: PendingIntent): Task<Void> = hmsMissing()
    fun removeLocationUpdates(intent: PendingIntent): Task<Void> = hmsMissing()
}

class ActivityIdentificationService internal constructor() {
    fun createActivityIdentificationUpdates(millis: Long, intent: PendingIntent): Task<Void> = hmsMissing()
    fun deleteActivityIdentificationUpdates(intent: PendingIntent): Task<Void> = hmsMissing()
    fun createActivityConversionUpdates(request: ActivityConversionRequest, intent: PendingIntent): Task<Void> =
        hmsMissing()
    fun deleteActivityConversionUpdates(intent: PendingIntent): Task<Void> = hmsMissing()
}

object LocationServices {
    @JvmStatic
    fun getGeofenceService(context: Context) = GeofenceService()

    @JvmStatic
    fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient()
}

object ActivityIdentification {
    @JvmStatic
    fun getService(context: Context) = ActivityIdentificationService()
}
