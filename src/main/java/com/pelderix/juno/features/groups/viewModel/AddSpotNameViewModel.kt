/*
 * Collects a name for a spot and draws that spot, its group's members and the group's other spots
 * on a Google map. updateData must be called first, because every other method reads the lateinit
 * spot and groupId it sets. The map methods draw through MapService and keep what they drew in
 * lists, so the next call removes the old markers and circles before drawing again. onNextClicked
 * hands GroupFlow a copy of the spot carrying the typed name.
 */
package com.pelderix.juno.features.groups.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.pelderix.juno.R
import com.pelderix.juno.services.mapService.AppGroup
import com.pelderix.juno.services.mapService.AppSpot
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.mapService.MapService
import com.pelderix.juno.services.navigation.GroupFlow
import com.pelderix.juno.util.InputEditTextState
import com.pelderix.juno.util.MAP_MIN_ZOOM_LEVEL
import com.pelderix.juno.util.MIN_SPOT_RADIUS
import com.pelderix.juno.util.MapMarkersHelper
import com.pelderix.juno.util.Validator
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import kotlinx.coroutines.flow.StateFlow

class AddSpotNameViewModel(
    private val groupFlow: GroupFlow,
    private val mapMarkersHelper: MapMarkersHelper,
    private val validation: Validator,
    private val groupService: GroupService,
    private val mapService: MapService
): ViewModel() {
    /**
     * Set only by updateData; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var spot: AppSpot
    private lateinit var groupId: String
    /**
     * Starts as "", so the non-null assertion in onNextClicked holds unless null is posted.
     */
    val spotName: MutableLiveData<String> = MutableLiveData("")
    val spotNameState: MutableLiveData<InputEditTextState> = MutableLiveData(InputEditTextState.UNVERIFIED)
    var zoomLevel: Float = MAP_MIN_ZOOM_LEVEL
    /**
     * Removed before each redraw in initMapLocation, so repeated calls leave one selection circle
     * on the map.
     */
    var radiusCircle: Circle? = null
    val spots: StateFlow<Map<String, List<AppSpot>>> =
        groupService.spotsFlow
    private var spotMarkers: MutableList<Marker> = mutableListOf()
    private val membersMarkers: MutableList<Marker> = mutableListOf()
    private var spotRadiusCircles: MutableList<Circle> = mutableListOf()
    val groups: StateFlow<List<AppGroup>> =
        groupService.groups


    fun onBackClicked() {
        groupFlow.back()
    }

    fun onNextClicked() {
        // Only the name changes in the copy; the stored spot keeps its old name.
        groupFlow.addSpotIcon(groupId = groupId,  spot = spot.copy(name = spotName.value!!))
    }

    fun updateData(groupId: String, spot: AppSpot) {
        this.groupId = groupId
        this.spot = spot
    }

    fun initMapLocation(map: GoogleMap) {
        // With an invalid location nothing is drawn and any previous circle stays.
        if (spot.isLocationValid()) {
            val markerOptions = MarkerOptions().apply {
                position(spot.latLng)
                icon(mapMarkersHelper.selectedSpotMarker(R.drawable.ic_spot_icon_1))
                // Centres the icon on the spot's point instead of the default bottom-centre
                // anchor.
                anchor(0.5f, 0.5f)
                zIndex(mapService.selectedSpotZIndex)
            }
            map.addMarker(markerOptions)
            radiusCircle?.remove()
            // the selection circle is drawn wider than the spot's own radius
            radiusCircle = mapService.createSelectedSpotRadius(
                googleMap = map,
                newLatLng = spot.latLng,
                radius = spot.radius + MIN_SPOT_RADIUS
            )
            // Frames the camera on the circle without animation, so the map opens already showing
            // the spot.
            mapService.centerCameraInCircle(
                circle = radiusCircle!!,
                map = map,
                animate = false
            )
        }
    }

    fun spotNameValidation(spotName: String) {
        // Stores only the validator's verdict; the text itself lives in spotName.
        spotNameState.value = validation.alphanumericWithApostrophes(spotName)
    }

    fun setMemberMarkers(googleMap: GoogleMap) {
        // An unknown group returns early, leaving earlier member markers on the map.
        val group = groupService.findGroup(id = groupId) ?: return
        clearMarkers(membersMarkers)
        // Markers arrive one at a time through the callback and are kept so the next call can
        // remove them.
        mapService.generateMemberMarkers(googleMap, group.members, groupId, null) {
            membersMarkers.add(
                it
            )
        }
    }

    fun setSpotMarkers(map: GoogleMap) {
        val spots = groupService.findSpots(groupId) ?: return
        clearMarkers(spotMarkers)
        // Clearing first, then replacing the list, keeps only the newest drawing on the map.
        spotMarkers = mapService.generateSpotMarkers(map, spots, null).toMutableList()
        clearCircles(spotRadiusCircles)
        spotRadiusCircles = mapService.generateRadiusCircles(map, spots, null).toMutableList()
    }

    private fun clearMarkers(markers: MutableList<Marker>) {
        markers.forEach { marker ->
            marker.remove()
        }
        // Emptying the list stops the same markers from being removed again on the next call.
        markers.clear()
    }

    private fun clearCircles(circles: MutableList<Circle>) {
        circles.forEach { circle ->
            circle.remove()
        }
        circles.clear()
    }
}
