/*
 * Declares the map-drawing contract for member and spot markers, spot radius circles and camera
 * centring on a GoogleMap. Member marker methods, and updateSelectedSpotMarker, hand each created
 * marker to an onNewMarker callback. generateSpotMarkers and generateRadiusCircles instead return
 * lists. Separate z-index values are exposed for selected and unselected spots and members.
 */
package com.pelderix.juno.services.mapService

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

interface MapService {
    fun generateMemberMarkers(
        googleMap: GoogleMap,
        members: List<AppMember>,
        groupId: String,
        selectedMemberId: String?,
        onNewMarker: (Marker) -> Unit,

    )

    /**
     * The current marker is nullable, so callers may pass none. Any marker created is delivered
     * through onNewMarker rather than returned.
     */
    fun updateSelectedMemberMarker(
        groupId: String,
        member: AppMember,
        isSelected: Boolean,
        marker: Marker?,
        googleMap: GoogleMap,
        onNewMarker: (Marker) -> Unit
    )


    fun generateSpotMarkers(googleMap: GoogleMap, spots: List<AppSpot>, selectedSpotId: String?): List<Marker>

    fun generateRadiusCircles(googleMap: GoogleMap, spots: List<AppSpot>, selectedSpot: AppSpot?): List<Circle>
    fun centerCameraInCircle(circle: Circle, map: GoogleMap?, animate: Boolean)
    /**
     * Takes the radius as an Int, whereas addCircle takes radiusMeters as a Double along with
     * explicit colours and a nullable stroke width.
     */
    fun createSelectedSpotRadius(googleMap: GoogleMap, newLatLng: LatLng, radius: Int):Circle
    fun updateSelectedSpotMarker(
        googleMap: GoogleMap,
        selectedSpot: AppSpot,
        isSelected: Boolean,
        marker: Marker?,
        onNewMarker: (Marker) -> Unit
    )

    fun addCircle(
        googleMap: GoogleMap,
        center: LatLng,
        radiusMeters: Double,
        strokeColor: Int,
        fillColor: Int,
        strokeWidth: Int?
    ): Circle

    val selectedSpotZIndex : Float
    val unselectedSpotZIndex: Float
    val selectedMemberZIndex : Float
    val unselectedMemberZIndex : Float
}
