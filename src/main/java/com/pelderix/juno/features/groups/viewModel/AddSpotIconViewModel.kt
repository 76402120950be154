/*
 * Drives the screen where the user picks an icon for a new spot and then saves it. `updateData`
 * supplies the group id and the draft spot, which every later step reads. The map methods draw the
 * draft spot with its radius, the group's members and the group's existing spots, keeping each
 * drawn object so a redraw can remove it first. `onAddSpotClicked` saves the spot and, on success,
 * chains into `addSpotActionsForAllMembers`, which sets arrive/leave alerts for the other members
 * and returns to group details. The view reports progress, errors and success through the nullable
 * callback properties.
 */
package com.pelderix.juno.features.groups.viewModel

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.R
import com.pelderix.juno.model.Either
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsHelper
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.mapService.AppGroup
import com.pelderix.juno.services.mapService.AppSpot
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.mapService.MapService
import com.pelderix.juno.services.mapService.SpotAlert
import com.pelderix.juno.services.mapService.SpotIcon
import com.pelderix.juno.services.mapService.SpotIconType
import com.pelderix.juno.services.navigation.GroupFlow
import com.pelderix.juno.util.HandleErrorUtil
import com.pelderix.juno.util.MAP_MIN_ZOOM_LEVEL
import com.pelderix.juno.util.MIN_SPOT_RADIUS
import com.pelderix.juno.util.MapMarkersHelper
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.utils.ADTResult
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The map objects this class draws are held in its fields so they can be removed from the map
 * before each redraw.
 */
@SuppressLint("LogNotTimber")
class AddSpotIconViewModel(
    private val groupFlow: GroupFlow,
    private val groupService: GroupService,
    private val analyticsServiceContainer: AnalyticsServiceContainer,
    private val handleError: HandleErrorUtil,
    private val mapMarkersHelper: MapMarkersHelper,
    private val mapService: MapService,
    private val analyticsHelper: AnalyticsHelper
) : ViewModel() {
    val spotIcons: List<SpotIcon>
    /**
     * The draft spot's marker, set by `initMapLocation`; while it is null, `onSpotIconSelected`
     * changes only the spot's data.
     */
    private var marker: Marker? = null
    /**
     * Removed from the map before `initMapLocation` creates a new one, so repeated calls leave
     * only one circle.
     */
    var radiusCircle: Circle? = null
    var zoomLevel: Float
    private var spotMarkers: MutableList<Marker>
    private var spotRadiusCircles: MutableList<Circle>
    val spots: StateFlow<Map<String, List<AppSpot>>>
    private var membersMarkers: MutableList<Marker>
    /**
     * Stays empty until `updateData` runs, and every group and spot lookup here uses it.
     */
    private var groupId: String
    /**
     * Cached by `setMemberMarkers`; if it is still null when alerts are saved, an empty alert list
     * is sent.
     */
    var currentGroup: AppGroup? = null
    var spot: AppSpot? = null
    val groups: StateFlow<List<AppGroup>>
    /**
     * The id returned by a successful `addSpot`, which `addSpotActionsForAllMembers` needs to
     * target the new spot.
     */
    var newSpotId: String

    companion object {
        private const val TAG = "AddSpotIconViewModel"
    }

    init {
        groupId = ""
        spotIcons = groupService.allSpotIcons
        zoomLevel = MAP_MIN_ZOOM_LEVEL
        spotMarkers = mutableListOf()
        membersMarkers = mutableListOf()
        spotRadiusCircles = mutableListOf()
        spots = groupService.spotsFlow
        groups = groupService.groups
        newSpotId = ""
    }


    /**
     * The view sets these callbacks; each call uses `?.invoke`, so an unset callback simply shows
     * nothing.
     */
    var onShowProgressDialog: (() -> Unit)? = null
    var onDismissProgressDialog: (() -> Unit)? = null
    var onShowErrorDialog: (() -> Unit)? = null
    var onShowErrorToast : ((String) -> Unit)? = null
    var onShowSuccessToast : ((String,Boolean) -> Unit)? = null

    /**
     * Must be called before the icon, map and save methods, because they read `spot` with `!!` and
     * look things up by `groupId`.
     */
    fun updateData(
        groupId:String,
        spot:AppSpot
    ){
        this.groupId = groupId
        this.spot = spot
    }

    fun onBackClicked() {
        groupFlow.back()
    }

    /**
     * The completion analytics event and the icon log are sent before the save, so they are
     * recorded even if the save fails.
     */
    fun onAddSpotClicked() {
        analyticsServiceContainer.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_ADD_SPOT_COMPLETE))
        analyticsHelper.logSpotIcon(spot!!.categoryName)
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            val result = groupService.addSpot(spot!!, groupId)
            onDismissProgressDialog?.invoke()
            Log.d(TAG, "onAddSpotClicked() called result = $result")
            when (result) {
                is ADTResult.Success -> {
                    analyticsServiceContainer.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_ADD_SPOT_SUCCESS_TOAST))
                    newSpotId = result.value
                    addSpotActionsForAllMembers()
                }
                is ADTResult.Failure -> {
                    val error = result.error
                    // A full-spots error triggers two more service calls in `showSpotsFull`, so
                    // the progress dialog is shown again around them; any other error goes to the
                    // shared error handler as a toast.
                    if (error is ADTError.ADTServerErrors.SpotFull) {
                        onShowProgressDialog?.invoke()
                        showSpotsFull()
                        onDismissProgressDialog?.invoke()
                    } else {
                        handleError.handle(error, onShowErrorToast)
                    }
                }
            }
        }
    }

    /**
     * Builds one `SpotAlert` per group member other than the current user, with both the arrive
     * and the leave actions turned on.
     */
    fun addSpotActionsForAllMembers() {
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            val result = groupService.updateSpotActions(
                groupId, newSpotId, spotActionList = currentGroup?.members?.filter { !it.isCurrentUser }
                    ?.map {
                        SpotAlert(
                            memberId = it.id,
                                memberName = it.name,
                                isActionLeaves = true,
                                isActionArrives = true,
                                colorItem = it.colorItem,
                                profilePhotoId = it.profilePhotoId,
                                groupId = groupId,
                                isCurrentUser = it.isCurrentUser
                        )
                    } ?: emptyList()
            )
            Log.d(TAG, "addSpotActionsForAllMembers() called result = $result")
            onDismissProgressDialog?.invoke()
            // A null result from `updateSpotActions` is treated as success: the flow pops back to
            // group details and the trimmed spot name is shown in the success toast.
            if (result == null) {
                groupFlow.popUpToGroupDetails()
                onShowSuccessToast?.invoke(spot!!.name.trim(),false)
            } else {
                onShowErrorDialog?.invoke()
            }
        }
    }

    /**
     * A missing limit counts as 0, and a null copy from `spotsFullCopy` shows nothing. Otherwise
     * the spots-full screen opens with the copy's name and the group name, or an empty string if
     * the group isn't found.
     */
    private suspend fun showSpotsFull() {
        val spotLimitResponse = groupService.getSpotLimit(groupId)
        if (spotLimitResponse is Either.Success) {
            val spotsLimit = spotLimitResponse.value.limit ?: 0
            val copy = groupService.spotsFullCopy(groupId, spotsLimit)
            copy?.also {
                val currentGroup = groupService.findGroup(groupId)
                groupFlow.spotsFull(it.name, currentGroup?.name.orEmpty())
            }
        } else if (spotLimitResponse is Either.Failure) {
            handleError.handle(spotLimitResponse.error, onShowErrorToast)
        }
    }

    /**
     * `copy` replaces the draft spot with a new one carrying the chosen category. The marker then
     * gets the filled icon for that category.
     */
    fun onSpotIconSelected(spotIcon: SpotIcon) {
        spot = spot!!.copy(categoryName = spotIcon.spotCategoryName)
        marker?.setIcon(
            mapMarkersHelper.selectedSpotMarker(
                spot!!.getIcon(
                    SpotIconType.FILLED
                )
            )
        )
    }

    /**
     * Does nothing unless the spot's location is valid. The first marker always uses
     * `ic_spot_icon_1`, whatever category the spot has.
     */
    fun initMapLocation(map: GoogleMap) {
        if (spot?.isLocationValid() == true) {
            val markerOptions = MarkerOptions().apply {
                position(spot!!.latLng)
                icon(mapMarkersHelper.selectedSpotMarker(R.drawable.ic_spot_icon_1))
                anchor(0.5f, 0.5f)
                zIndex(mapService.selectedSpotZIndex)
            }
            marker = map.addMarker(markerOptions)
            radiusCircle?.remove()
            val latLng = spot!!.latLng
            // The drawn radius is the spot's radius plus `MIN_SPOT_RADIUS`, so a spot with radius
            // 0 still shows a circle of `MIN_SPOT_RADIUS`.
            radiusCircle =
                mapService.createSelectedSpotRadius(map, latLng, radius = spot!!.radius + MIN_SPOT_RADIUS)
            // Frames the camera around the circle instead of the marker, so the whole radius is
            // visible.
            mapService.centerCameraInCircle(
                circle = radiusCircle!!,
                map = map,
                false
            )
        }
    }

    /**
     * Does nothing if the group isn't found. Otherwise it caches the group for the alert step and
     * replaces the old member markers, collecting each new one through the callback.
     */
    fun setMemberMarkers(googleMap: GoogleMap) {
        groupService.findGroup(groupId)?.also {
            currentGroup = it
            clearMarkers(membersMarkers)
            mapService.generateMemberMarkers(googleMap = googleMap, members = it.members, groupId = groupId, selectedMemberId = null) { memberMarker ->
                membersMarkers.add(memberMarker)
            }
        }
    }


    /**
     * Old markers and circles are removed from the map before the lists are replaced; without
     * this, earlier drawings would stay on the map with no reference left to remove them.
     */
    fun setSpotMarkers(map: GoogleMap) {
        groupService.findSpots(groupId)?.also {
            clearMarkers(spotMarkers)
            spotMarkers = mapService.generateSpotMarkers(
                googleMap = map,
                spots = it,
                null
            ).toMutableList()
            clearCircles(spotRadiusCircles)
            spotRadiusCircles = mapService.generateRadiusCircles(
                map,
                spots = it,
                selectedSpot = null
            ).toMutableList()
        }
    }

    /**
     * Removes each marker from the map and then empties the list, so the same list can be refilled
     * without duplicates.
     */
    private fun clearMarkers(markers: MutableList<Marker>) {
        markers.forEach { it.remove() }
        markers.clear()
    }

    private fun clearCircles(circles: MutableList<Circle>) {
        circles.forEach { it.remove() }
        circles.clear()
    }
}
