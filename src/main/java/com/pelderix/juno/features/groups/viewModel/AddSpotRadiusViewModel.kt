/*
 * Drives a screen where the user sets the radius of a group spot, either a new one or one being
 * edited. updateData must run first: it stores the group id and the spot, and when editing it also
 * sets the slider value. initMapLocation and the two marker setters then read that state to draw
 * on a GoogleMap. The slider value is stored relative to MIN_SPOT_RADIUS and converted back
 * wherever it is used. Finishing either saves the radius through groupService and returns to group
 * details, or passes an updated copy of the spot to the naming step.
 */
package com.pelderix.juno.features.groups.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelderix.juno.R
import com.pelderix.juno.services.mapService.AppSpot
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.mapService.MapService
import com.pelderix.juno.services.navigation.GroupFlow
import com.pelderix.juno.util.HandleErrorUtil
import com.pelderix.juno.util.MAP_MIN_ZOOM_LEVEL
import com.pelderix.juno.util.MIN_SPOT_RADIUS
import com.pelderix.juno.util.MapMarkersHelper
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddSpotRadiusViewModel(
    val groupFlow: GroupFlow,
    private val groupService: GroupService,
    private val mapMarkersHelper: MapMarkersHelper,
    val handleError: HandleErrorUtil,
    private val mapService: MapService,
) : ViewModel() {
    var isEditing = MutableLiveData(false)
    var groupId: String = ""
    /**
     * Map objects are kept so that the next redraw can remove them before adding new ones.
     */
    private var spotMarkers: MutableList<Marker> = mutableListOf()
    private val membersMarkers: MutableList<Marker> = mutableListOf()
    private var spotRadiusCircles: MutableList<Circle> = mutableListOf()
    val spots = groupService.spotsFlow
    val groups = groupService.groups

    // Holds the radius minus 250; the actual spot radius is this value plus 250.
    val spotRadius = MutableLiveData(0)
    /**
     * Only one selected-spot circle exists at a time, because initMapLocation removes the old one
     * before creating another.
     */
    var radiusCircle: Circle? = null
    var zoomLevel = MAP_MIN_ZOOM_LEVEL

    var onShowProgressDialog: (() -> Unit)? = null
    var onDismissProgressDialog: (() -> Unit)? = null

    var onShowSuccessToast: ((Int) -> Unit)? = null
    var onShowErrorToast: ((String) -> Unit)? = null

    val spot = MutableLiveData<AppSpot?>(null)

    fun onBackClicked() {
        groupFlow.back()
    }

    fun onCancelClicked() {
        groupFlow.popUpToGroupDetails()
    }

    /**
     * Needs spot and spotRadius to be set beforehand. A null result from changeSpotRadius means
     * success. The callbacks then run on the main dispatcher because they touch the UI.
     */
    fun onUpdateClicked() {
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            val spotId = spot.value!!.id
            val newRadius = spotRadius.value!! + MIN_SPOT_RADIUS
            val e = groupService.changeSpotRadius(groupId, spotId, newRadius)

            withContext(Dispatchers.Main) {
                onDismissProgressDialog?.invoke()
                if (e == null) {
                    onShowSuccessToast?.invoke(R.string.spot_radius_updated)
                    groupFlow.popUpToGroupDetails()
                } else {
                    handleError.handle(e, onShowErrorToast)
                }
            }
        }
    }

    fun onNextClicked() {
        // For example, a slider value of 100 gives a copied spot whose radius is 100 +
        // MIN_SPOT_RADIUS. The stored spot itself is left unchanged.
        val updatedSpot = spot.value!!.copy(radius = spotRadius.value!! + MIN_SPOT_RADIUS)
        groupFlow.addSpotName(groupId, updatedSpot)
    }

    fun initMapLocation(map: GoogleMap) {
        // Draws nothing when no spot has been set or its location is not valid.
        if (spot.value == null || !spot.value!!.isLocationValid()) return

        val selectedMarkerOptions = MarkerOptions()
        selectedMarkerOptions.position(spot.value!!.latLng)
        selectedMarkerOptions.icon(mapMarkersHelper.selectedSpotMarker(R.drawable.ic_spot_icon_1))
        selectedMarkerOptions.anchor(0.5f, 0.5f)
        selectedMarkerOptions.zIndex(mapService.selectedSpotZIndex)
        map.addMarker(selectedMarkerOptions)

        radiusCircle?.remove()
        radiusCircle = mapService.createSelectedSpotRadius(
            map,
            spot.value!!.latLng,
            spotRadius.value!! + MIN_SPOT_RADIUS
        )
        mapService.centerCameraInCircle(radiusCircle!!, map, false)
    }

    fun updateData(isEditing: Boolean, groupId: String, spot: AppSpot) {
        this.isEditing.value = isEditing
        this.groupId = groupId
        this.spot.value = spot

        // When not editing, spotRadius keeps its current value, so a new spot starts at 0, which
        // is exactly MIN_SPOT_RADIUS.
        if (isEditing) {
            spotRadius.value = spot.radius - MIN_SPOT_RADIUS
        }
    }

    fun setMemberMarkers(googleMap: GoogleMap) {
        // An unknown group returns early, leaving any earlier member markers on the map.
        val group = groupService.findGroup(groupId) ?: return
        clearMarkers(membersMarkers)
        mapService.generateMemberMarkers(googleMap, group.members, groupId, null) { marker ->
            membersMarkers.add(marker)
        }
    }

    fun setSpotMarkers(map: GoogleMap) {
        // No spots for the group returns before clearing, so earlier spot markers and circles
        // remain.
        val spots = groupService.findSpots(groupId) ?: return

        clearMarkers(spotMarkers)
        spotMarkers.addAll(mapService.generateSpotMarkers(map, spots, null).toMutableList())

        clearCircles(spotRadiusCircles)
        spotRadiusCircles.addAll(
            mapService.generateRadiusCircles(map, spots, null).toMutableList()
        )
    }

    /**
     * Removes each marker from the map, then empties the list so removed markers are not tracked
     * again.
     */
    private fun clearMarkers(markers: MutableList<Marker>) {
        for (marker in markers) {
            marker.remove()
        }
        markers.clear()
    }

    private fun clearCircles(circles: MutableList<Circle>) {
        for (circle in circles) {
            circle.remove()
        }
        circles.clear()
    }
}
