/*
 * Backs a map screen for choosing a new spot's location or editing an existing spot. updateData
 * runs first: it sets groupId and picks the starting LatLng from the group service's selected
 * point, then the passed-in point, then the stored spot. Only that last case loads currentSpot
 * with its name, radius and icon. Map and UI effects go through the callback properties, which the
 * view assigns; any left null are skipped. newSpotRadius holds the spot's radius minus
 * MIN_SPOT_RADIUS, and every draw or save adds the offset back.
 */
package com.pelderix.juno.features.groups.viewModel

import android.annotation.SuppressLint
import android.location.Geocoder
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.R
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsHelper
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.mapService.AppGroup
import com.pelderix.juno.services.mapService.AppSpot
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.mapService.MapService
import com.pelderix.juno.services.mapService.SpotIcon
import com.pelderix.juno.services.mapService.getAddress
import com.pelderix.juno.services.navigation.GroupFlow
import com.pelderix.juno.util.HandleErrorUtil
import com.pelderix.juno.util.InputEditTextState
import com.pelderix.juno.util.MAP_MIN_ZOOM_LEVEL
import com.pelderix.juno.util.MIN_SPOT_RADIUS
import com.pelderix.juno.util.Validator
import com.pelderix.sdk.sos.locationService.LocationService
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.RadiusUnits
import com.pelderix.sdk.sos.model.SpotCategoryName
import com.pelderix.sdk.sos.utils.PermissionsService
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.StateFlow

@SuppressLint("LogNotTimber")
class AddOrEditSpotLocationViewModel(
    internal val groupFlow: GroupFlow,
    private val groupService: GroupService,
    private val locationService: LocationService,
    private val permissionsService: PermissionsService,
    private val appRepo: AppContext,
    private val validation: Validator,
    internal val handleError: HandleErrorUtil,
    private val mapService: MapService,
    private val analyticsHelper: AnalyticsHelper,
    private val analyticsService: AnalyticsServiceContainer
) : ViewModel() {

    val spots: StateFlow<Map<String, List<AppSpot>>> = groupService.spotsFlow
    val groups: StateFlow<List<AppGroup>> = groupService.groups
    val spotIcons: List<SpotIcon> = groupService.allSpotIcons

    /**
     * Set by updateData and read by every group or spot lookup, so updateData must run before the
     * map and marker methods.
     */
    var groupId = ""

    val locationAddress = MutableLiveData("")
    val currentSpot = MutableLiveData<AppSpot?>(null)
    /**
     * currentSpot is still null here, so these start at 0 and an empty name; updateData's spot
     * branch overwrites them.
     */
    var newSpotRadius = MutableLiveData(currentSpot.value?.radius ?: 0)
    var newSpotName = MutableLiveData(currentSpot.value?.name ?: "")
    val spotNameState = MutableLiveData(InputEditTextState.UNVERIFIED)
    val isSpotBottomSheetExpanded = MutableLiveData(false)

    /**
     * Set only through updateLatLng; read by the next step, camera moves, address lookup and save.
     */
    var locationLatLng: LatLng? = null
    private var zoomLevel = 0F
    var googleMap: GoogleMap? = null
    var onUpdateMarkerIcon: (() -> Unit)? = null
    var onCollapseBottomSheetDetails: (() -> Unit)? = null
    /**
     * Invoked with the animate flag, the zoom level and the target position.
     */
    var onCenterCameraInCurrentLocation: ((boolean: Boolean, zoom: Float, LatLng: LatLng) -> Unit?)? =
        null

    private var spotMarkers: MutableList<Marker> = mutableListOf()
    private var membersMarkers: MutableList<Marker> = mutableListOf()
    private var spotRadiusCircles: MutableList<Circle> = mutableListOf()
    var radiusCircle: Circle? = null
    var initialSpotIcon: SpotCategoryName? = null

    var onShowProgressDialog: (() -> Unit)? = null
    var onDismissProgressDialog: (() -> Unit)? = null
    var onShowErrorToast: ((resId: Int) -> Unit)? = null
    var onShowErrorToastString: ((message: String?) -> Unit)? = null

    fun onBackClicked() {
        groupFlow.back()
    }

    /**
     * Does nothing until a location is known. Otherwise it starts a new spot at that point with
     * radius 250 and the GENERIC category, and passes it on with groupId.
     */
    fun onNextClicked() {
        locationLatLng?.let { location ->
            groupFlow.addSpotRadius(
                groupId,
                AppSpot("", "", "", location, 250, false, "", java.util.Date(), SpotCategoryName.GENERIC, null)
            )
        }
    }

    fun onClearSearchClicked() {
        locationAddress.value = ""
    }

    /**
     * The camera is moved even when permission is missing, because updateLastKnownLocation can
     * fall back to the user's position stored in the group; the toast then explains the
     * permission.
     */
    fun onCurrentLocationClicked() {
        updateLastKnownLocation()
        googleMap?.let { updateMapCamera(it, true) }

        if (!permissionsService.isLocationPermissionGranted()) {
            onShowErrorToast?.invoke(R.string.location_permissions_description_before_oreo)
        }
    }

    /**
     * A filled address blocks the search screen, so onClearSearchClicked must empty it first.
     */
    fun onSearchViewClicked() {
        if (locationAddress.value.isNullOrEmpty()) {
            groupFlow.searchPlace(groupId)
        }
    }

    fun initMapLocation(map: GoogleMap) {
        // Keeps a location chosen earlier, for example from search or updateData, and only falls
        // back to the device location when none is set.
        if (locationLatLng == null) updateLastKnownLocation()

        updateMapCamera(map, false)
    }

    /**
     * Edit mode redraws the circle at newSpotRadius plus MIN_SPOT_RADIUS and fits the camera to
     * it. For example, a stored radius of MIN_SPOT_RADIUS + 100 is drawn as exactly that. New-spot
     * mode only recenters on the point.
     */
    private fun updateMapCamera(map: GoogleMap, animateCamera: Boolean) {
        if (currentSpot.value != null) {
            radiusCircle?.remove()

            locationLatLng?.let {
                radiusCircle =
                    mapService.createSelectedSpotRadius(map, it, newSpotRadius.value!! + MIN_SPOT_RADIUS)
            }
            mapService.centerCameraInCircle(radiusCircle!!, map, false)
        } else {
            locationLatLng?.let { onCenterCameraInCurrentLocation?.invoke(animateCamera, zoomLevel, it) }
        }
    }

    private fun updateLastKnownLocation() {
        // Prefers the location service's last fix and otherwise uses the current user's location
        // from the group. If neither exists, locationLatLng and zoomLevel stay unchanged.
        locationService.location.value.let { lastLocation ->
            if (lastLocation == null) {
                groupService.findGroup(groupId)?.findCurrentUserLocation()?.let {
                    updateLatLng(LatLng(it.latitude, it.longitude), MAP_MIN_ZOOM_LEVEL)
                }
            } else {
                updateLatLng(LatLng(lastLocation.latitude, lastLocation.longitude), MAP_MIN_ZOOM_LEVEL)
            }
        }
    }

    fun updateLatLng(location: LatLng, zoom: Float) {
        locationLatLng = location
        zoomLevel = zoom
    }

    fun updateData(groupId: String, spotId: String, latLng: LatLng?) {
        this.groupId = groupId

        // The precedence is the service's selected point, then the latLng argument, then the
        // stored spot. Only the spot branch touches currentSpot and the edit fields.
        if (groupService.spotSelectedLatLng != null) {
            val spotSelectedLatLng = groupService.spotSelectedLatLng!!
            updateLatLng(spotSelectedLatLng, MAP_MIN_ZOOM_LEVEL)
        } else if (latLng != null) {
            updateLatLng(latLng, MAP_MIN_ZOOM_LEVEL)
        } else {
            currentSpot.value = groupService.findSpot(groupId, spotId)
            currentSpot.value?.let { updateLatLng(it.latLng, MAP_MIN_ZOOM_LEVEL) }
            newSpotName.value = currentSpot.value?.name
            // Stores the radius without the offset, so a missing spot gives MIN_SPOT_RADIUS -
            // MIN_SPOT_RADIUS = 0.
            newSpotRadius.value = (currentSpot.value?.radius ?: MIN_SPOT_RADIUS) - MIN_SPOT_RADIUS

            // isSelected is written for every icon, so exactly the icons whose category matches
            // the spot's (GENERIC when there is no spot) end up selected.
            spotIcons.forEach {
                it.isSelected = it.spotCategoryName ==
                        (currentSpot.value?.categoryName ?: SpotCategoryName.GENERIC)
            }
            // Kept so that save can tell whether the icon was changed.
            initialSpotIcon = currentSpot.value?.categoryName
        }
    }

    fun spotNameValidation(spotName: String) {
        spotNameState.value = validation.alphanumericWithApostrophes(spotName)
    }

    fun updateLocationAddress(geocoder: Geocoder) {
        // Becomes null when no location is set yet.
        locationAddress.value = locationLatLng?.let {
            it.getAddress(geocoder, appRepo)
        }
    }

    fun onSpotIconSelected(icon: SpotIcon) {
        // Posts a copy rather than mutating the spot, so observers see a new value; with no
        // current spot it stays null, yet the marker callback still fires.
        currentSpot.value = currentSpot.value?.copy(categoryName = icon.spotCategoryName)

        onUpdateMarkerIcon?.invoke()
    }

    fun onSaveChangesClicked() {
        // Analytics fire only on real changes. The radius is compared with the stored value after
        // adding MIN_SPOT_RADIUS back to the edited field.
        if (initialSpotIcon != currentSpot.value!!.categoryName) {
            analyticsHelper.logSpotIcon(currentSpot.value!!.categoryName)
        }
        if (currentSpot.value!!.radius != newSpotRadius.value!!+ MIN_SPOT_RADIUS) {
            analyticsService.track(
                AnalyticsEvent.Regular(
                    kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_EDIT_SPOT_RADIUS_UPDATED
                )
            )
        }
        // All inputs are read inside the coroutine, so edits made before it runs are included in
        // the update.
        viewModelScope.launch {
            onShowProgressDialog?.invoke()

            val handleResult: ADTError? =
                groupService.updateSpot(
                    groupId,
                    currentSpot.value!!.id,
                    newSpotName.value!!,
                    newSpotRadius.value!! + MIN_SPOT_RADIUS,
                    RadiusUnits.FT,
                    currentSpot.value!!.categoryName,
                    locationLatLng!!
                )

            // A null result from updateSpot means success and returns to group details; any error
            // goes to handleError with the string toast callback.
            withContext(Dispatchers.Main) {
                if (handleResult == null) {
                    groupFlow.popUpToGroupDetails()
                } else {
                    handleError.handle(handleResult, onShowErrorToastString)
                }
            }

            // Runs after either outcome, so the dialog opened above is closed on success and on a
            // returned error.
            onDismissProgressDialog?.invoke()
        }
    }

    fun onDeleteSpotClicked() {
        // Valid only in edit mode, where updateData loaded currentSpot; the deletion itself is
        // left to the flow.
        groupFlow.deleteSpot(groupId, currentSpot.value!!.id)
    }

    fun onCollapseBottomSheetDetails() {
        onCollapseBottomSheetDetails?.invoke()
    }

    fun setMemberMarkers(googleMap: GoogleMap) {
        // Skipped when the group isn't found. Old member markers are removed first, and each new
        // marker is collected through the callback so the next call can remove it.
        groupService.findGroup(groupId)?.let { selectedGroup ->
            clearMarkers(membersMarkers)

            mapService.generateMemberMarkers(
                googleMap,
                selectedGroup.members, groupId, null
            ) {
                membersMarkers.add(it)
            }
        }
    }

    /**
     * The spot being edited is left out of both lists because updateMapCamera draws its radius
     * separately as radiusCircle. Old markers and circles are removed from the map before the new
     * lists replace them.
     */
    fun setSpotMarkers(map: GoogleMap) {
        groupService.findSpots(groupId)?.let { list ->
            clearMarkers(spotMarkers)

            spotMarkers = mapService.generateSpotMarkers(
                map, list.filter { it.id != currentSpot.value?.id }, null
            ).toMutableList()
            clearCircles(spotRadiusCircles)

            spotRadiusCircles = mapService.generateRadiusCircles(
                map, list.filter { it.id != currentSpot.value?.id }, null
            ).toMutableList()
        }
    }

    /**
     * Removes each marker from the map before emptying the list, so markers aren't left on the map
     * once the list no longer holds them.
     */
    private fun clearMarkers(markers: MutableList<Marker>) {
        markers.forEach {
            it.remove()
        }
        markers.clear()
    }

    private fun clearCircles(circles: MutableList<Circle>) {
        circles.forEach {
            it.remove()
        }
        circles.clear()
    }
}
