/*
 * Top-level helpers shared by the group service code. They map SDK errors to generic ones, convert
 * coordinates, reverse-geocode positions, work out a member's service status and build the list
 * items for the group screen. Both getAddress variants follow the same path: look in the
 * AppContext lookup table, otherwise ask Geocoder for one result, save a copy of the table with
 * the new entry, and return the text. Any exception there is logged and turned into an empty
 * string. JvmName fixes the class name that Java callers see as GroupServiceKt.
 */
@file:JvmName("GroupServiceKt")

package com.pelderix.juno.services.mapService

import android.content.Context
import android.location.Geocoder
import android.location.Location
import com.pelderix.juno.R
import com.pelderix.juno.repository.AppContext
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.Geolocation
import com.pelderix.sdk.sos.model.LocationPermissionStatus
import com.pelderix.sdk.sos.model.Member
import com.pelderix.sdk.sos.utils.formatDate
import com.google.android.gms.maps.model.LatLng
import timber.log.Timber
import java.util.Date

internal fun ADTError.getGroupGenericErrors(context: Context): ADTError {
    // GroupAccessRestricted and GroupNotFound keep their own message, wrapped in a GenericError.
    // Every other error is replaced by the localized generic group text, so its original message
    // is dropped.
    return if (this is ADTError.ADTServerErrors.GroupAccessRestricted ||
        this is ADTError.Network.Server.GroupNotFound
    ) {
        ADTError.GenericError(message = message)
    } else {
        ADTError.GenericError(context.getString(R.string.group_generic_error))
    }
}

fun Geolocation.getLatLong(): LatLng {
    return LatLng(latitude, longitude)
}


fun Geolocation.getAddress(geoCoder: Geocoder, appRepo: AppContext): String {
    try {
        val latLng = LatLng(latitude, longitude)

        // The cache is keyed by the exact LatLng, so a hit skips the Geocoder entirely. On a miss,
        // a null or empty result makes the !! throw, and the catch returns "".
        val currentAddress = appRepo.addressedLookedUpTable.let {
            it[latLng] ?: run {
                val results = geoCoder.getFromLocation(latitude, longitude, 1)
                val address = results!![0]!!
                // Builds a mutable copy instead of changing the table it read, then saves the
                // whole new map.
                val newTable = it.toMutableMap().apply {
                    put(latLng, address)
                }
                appRepo.saveAddressLookUpTable(newTable)
                address
            }
        }

        // Below 200 the full first address line is used; otherwise only the locality. If the
        // chosen field is null, control falls through and "" is returned.
        if (this.accuracy < 200) {
            // show full address
            currentAddress.getAddressLine(0)?.let { return it }
        } else { // show locality
            currentAddress.locality?.let { return it }
        }
    } catch (e: Exception) {
        Timber.tag("getAddress").e(e)
    }
    return ""
}


/**
 * Same cached lookup as the Geolocation version, but with no accuracy check: it always returns the
 * first address line.
 */
fun LatLng.getAddress(geoCoder: Geocoder, appRepo: AppContext): String {
    return try {

        val currentAddress = appRepo.addressedLookedUpTable.let {
            it[this] ?: run {
                val results = geoCoder.getFromLocation(latitude, longitude, 1)
                val address = results!![0]!!
                val newTable = it.toMutableMap().apply {
                    put(this@getAddress, address)
                }
                appRepo.saveAddressLookUpTable(newTable)
                address
            }
        }
        currentAddress.getAddressLine(0)

    } catch (e: Exception) {
        Timber.tag("getAddress").e(e)
        ""
    }

}

fun Member.getServiceStatus(): ServiceStatus {

    // NO_NETWORK applies only when the member has reported nothing at all: no geolocation, no
    // battery life and no permission status.
    if ((geolocation == null) &&
        (deviceHealth?.batteryLife == null) &&
        (deviceSettings?.locationPermissionStatus == null) ) return ServiceStatus.NO_NETWORK

    // Permission is checked before pause or staleness. A paused member whose status is NOT_GRANTED
    // therefore reports LOCATION_PERMISSION_OFF, and PARTIALLY_GRANTED also counts as off.
    if ( deviceSettings?.locationPermissionStatus == LocationPermissionStatus.NOT_ASKED ||
        deviceSettings?.locationPermissionStatus == LocationPermissionStatus.NOT_GRANTED ||
        deviceSettings?.locationPermissionStatus == LocationPermissionStatus.NOT_DETERMINED ||
        (deviceSettings?.locationPermissionStatus ?: null) == LocationPermissionStatus.PARTIALLY_GRANTED
    ) return ServiceStatus.LOCATION_PERMISSION_OFF

    return when {
        // Paused takes priority over stale, so a paused member who has not updated in days still
        // shows LOCATION_PAUSED.
        locationPaused -> ServiceStatus.LOCATION_PAUSED
        noLocationUpdateIn24Hours(this) -> ServiceStatus.NO_CONNECTION
        else -> ServiceStatus.NORMAL
    }

}

private fun noLocationUpdateIn24Hours(member: Member): Boolean {
    val currentTime = Date().time
    // If geolocation, observed or the parsed date is null, observed becomes 0L. The elapsed time
    // then equals the whole current epoch time, so the check reports true.
    val observed = member.geolocation?.observed
                        ?.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")?.time ?: 0L

    // Integer division truncates to whole hours. For example, 86,399,999 ms divided by 3,600,000
    // gives 23, so false; 90,000,000 ms gives 25, so true.
    return (currentTime - observed) / (60 * 60 * 1000) >= 24
}


/**
 * Produces one GroupMap per group in the same order, followed by a single NoMap. An empty list
 * yields only the NoMap item.
 */
fun List<AppGroup>.generateGroupItemTypes(): List<GroupItemType> {
    return map{
        GroupItemType.GroupMap(group = it)
    }.toMutableList<GroupItemType>().apply {
        add(GroupItemType.NoMap())
    }
}

/**
 * Copies only latitude and longitude; every other Location field keeps its default.
 */
fun LatLng.toLocation() = Location("").apply {
    latitude = this@toLocation.latitude
    longitude = this@toLocation.longitude
}
