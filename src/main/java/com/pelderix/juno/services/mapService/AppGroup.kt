/*
 * Holds one group's members and limits, and offers lookups for the current user, that user's
 * location and a member by id.
 */
package com.pelderix.juno.services.mapService

import androidx.annotation.Keep

import com.pelderix.sdk.sos.model.GroupLimits
import com.google.android.gms.maps.model.LatLng

@Keep
data class AppGroup(
    val id: String,
    val name: String,
    val members: List<AppMember>,
    val lastTimeUpdated: String,
    val limits: GroupLimits?
) {
    /**
     * Rebuilt on each read; skips the current user and starts each alert with both flags false.
     */
    val defaultSpotAlerts: List<SpotAlert>
        get() = members.filter { !it.isCurrentUser }.map {
            SpotAlert(it.id, it.name, false, false, it.colorItem, it.profilePhotoId, it.groupId, it.isCurrentUser)
        }

    /**
     * Returns the first member flagged as current, or null if none is.
     */
    fun findCurrentUser() = members.firstOrNull() { it.isCurrentUser }
    fun findCurrentUserLocation(): LatLng? = members.firstOrNull() { it.isCurrentUser }?.location
    fun findMember(memberId: String) = members.firstOrNull { it.id == memberId }
}
