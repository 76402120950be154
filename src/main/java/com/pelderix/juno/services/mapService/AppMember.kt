/*
 * Holds one member's map state and derives display values from its own fields: whether its
 * location can be shown, which address text to display, and which battery icon to use.
 */
package com.pelderix.juno.services.mapService

import com.pelderix.juno.R
import com.pelderix.sdk.sos.model.LocationPermissionStatus
import com.google.android.gms.maps.model.LatLng

data class AppMember(
    val id: String,
    val name: String,
    val location: LatLng?,
    val address: String?,
    val batteryLevel: Int?,
    val lastTimeUpdated: String,
    val isOwner: Boolean,
    val isAdmin: Boolean,
    val serviceStatus: ServiceStatus,
    val isCurrentUser: Boolean = false,
    var colorItem: ColorItem = ColorItem(MarkerColor.DEFAULT, MarkerTextColor.BLACK),
    val accuracy: Double = 0.0,
    val groupId: String?,
    val profilePhotoId: String? = null,
    val possibleSpot: String? = null,
    val locationPaused: Boolean = false,
    val checkInLocationName: String? = null,
    val locationPermissionState: LocationPermissionStatus? = null
) {
    /**
     * Valid only when a location exists, the status is NORMAL and neither coordinate is exactly
     * 0.0; for example, latitude 0.0 with longitude 12.5 is rejected.
     */
    fun isLocationValid() =
        location != null
                && serviceStatus == ServiceStatus.NORMAL
                && location.latitude != 0.0
                && location.longitude != 0.0

    //This would provide checkInLocationName if exists, or provide possibleSpot
    //otherwise provide address for it
    fun getDisplayAddress(): String {
        // If all three are null, this returns an empty string.
        return checkInLocationName ?: possibleSpot ?: address ?: ""
    }

    fun batteryLevelIcon(): Int {
        // Ranges are inclusive, so 20 gives the critical icon and 21 gives one bar. A null level,
        // or a value outside 0..100 such as -1 or 101, falls through to the unknown icon.
        return when (batteryLevel) {
            in 0..20 -> R.drawable.ic_battery_level_small_critical
            in 21..40 -> R.drawable.ic_battery_level_small_one_bar
            in 41..60 -> R.drawable.ic_battery_level_small_two_bars
            in 61..80 -> R.drawable.ic_battery_level_small_three_bars
            in 81..100 -> R.drawable.ic_battery_level_small_four_bars
            else -> R.drawable.ic_battery_level_small_unknown
        }
    }
}
