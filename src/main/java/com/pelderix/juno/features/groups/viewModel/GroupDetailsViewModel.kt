/*
 * Drives a group's map screen: it tracks whether the whole group, one member or one spot is shown,
 * and keeps the selected member or spot, the map markers and the circles in step with that choice.
 * The view sets the callback properties and googleMap, then feeds in group data through
 * updateCurrentGroup, generateMemberMarkers and generateSpotMarkers. Taps reach onMarkerClicked,
 * onMemberClicked, onSpotClicked or the action-button handlers, which change viewState and the
 * selection. updateViewState only sets viewState, and updateMapState is never called from inside
 * the class, so the caller must run it to redraw markers, circles and the camera for the new
 * state. Work that leaves the screen goes to groupFlow or navCoordinator, and server work goes to
 * groupService, whose errors are shown through handleError and onShowErrorToast.
 */
package com.pelderix.juno.features.groups.viewModel

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.R
import com.pelderix.juno.features.groups.viewModel.GroupDetailsViewModel.ViewState.MAP_VIEW
import com.pelderix.juno.features.groups.viewModel.GroupDetailsViewModel.ViewState.MEMBER_VIEW
import com.pelderix.juno.features.groups.viewModel.GroupDetailsViewModel.ViewState.SPOT_VIEW
import com.pelderix.juno.flavor
import com.pelderix.juno.model.AppFlavors.junoProductionFlavor
import com.pelderix.juno.model.Either
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.mapService.AppGroup
import com.pelderix.juno.services.mapService.AppMember
import com.pelderix.juno.services.mapService.AppSpot
import com.pelderix.juno.services.mapService.GroupAlertsState
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.mapService.MapService
import com.pelderix.juno.services.mapService.ServiceStatus
import com.pelderix.juno.services.mapService.ServiceStatus.NORMAL
import com.pelderix.juno.services.navigation.GroupFlow
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.util.HandleErrorUtil
import com.pelderix.juno.util.MAP_MIN_ZOOM_LEVEL
import com.pelderix.juno.util.MapMarkersHelper
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.FeatureAvailabilities
import com.pelderix.sdk.sos.model.FeaturesType
import com.pelderix.sdk.sos.model.StatusReason
import com.pelderix.sdk.sos.utils.ADTResult
import com.pelderix.sdk.sos.utils.PermissionsService
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.HashMap

/**
 * Every dependency comes in through the constructor. The UI is reached only through the nullable
 * callback properties below, so when a callback is unset the matching effect is simply skipped.
 */
@SuppressLint("LogNotTimber")
class GroupDetailsViewModel(
    private val groupService: GroupService,
    private val groupFlow: GroupFlow,
    private val mapMarkersHelper: MapMarkersHelper,
    private val handleError: HandleErrorUtil,
    private val permissionsService: PermissionsService,
    private var analyticsServiceContainer: AnalyticsServiceContainer,
    private val appRepo: AppContext,
    private val navCoordinator: NavCoordinator,
    private val mapService: MapService
) : ViewModel() {

    companion object {
        private const val TAG = "GroupDetailsViewModel"
    }

    /**
     * Which panel is showing. onBackClicked, onRecenter, showCorrectViewState and updateMapState
     * each branch on it.
     */
    @Keep
    enum class ViewState {
        MAP_VIEW,
        MEMBER_VIEW,
        SPOT_VIEW
    }

    /**
     * Called with the members to frame and an animate flag: onRecenter passes true and
     * updateMapState passes false.
     */
    var onReCenter: ((List<AppMember>, Boolean) -> Unit)? = null
    /**
     * Every caller passes MAP_MIN_ZOOM_LEVEL. The animate flag is true for user actions and for a
     * moved member in showCorrectViewState, and false from updateMapState.
     */
    var onCenterCameraInLocation: ((latitude: LatLng, shouldAnimate: Boolean, zoomFactor: Float) -> Unit)? =
        null

    var zoomLevel: Float = 0f
    /**
     * Assigned by the view. While it is null, marker generation, selected-marker updates, radius
     * circles and the accuracy circle all do nothing.
     */
    var googleMap: GoogleMap? = null

    /**
     * Set by onMemberClicked when the member's status is LOCATION_PERMISSION_OFF.
     * verifyIfNewScreenShouldBeDisplayed reads it once and then clears it.
     */
    var shouldShowLocationPermissionsOffNotice = false
    var onShowLocationSharingPausedDialog: (() -> Unit)? = null
    var onShowMapTypePicker: ((mapType: Int) -> Unit)? = null
    var onCollapseBottomSheetDetails: (() -> Unit)? = null
    var onExpandBottomSheetDetails: (() -> Unit)? = null
    var onShowProgressDialog: (() -> Unit)? = null
    var onDismissProgressDialog: (() -> Unit)? = null
    var onShowErrorToast: ((errorMessage: String) -> Unit)? = null
    var onShowSuccessToast: ((message: Int, icon: Int) -> Unit)? = null

    /**
     * Set by onCheckInClicked. The next verifyIfNewScreenShouldBeDisplayed call clears it and
     * opens the check-in screen.
     */
    var isUserCheckingIn = false

    /**
     * Holds at most one circle. It is removed before a new one is drawn and when updateMapState
     * returns to MAP_VIEW.
     */
    private var memberAccuracyCircle: Circle? = null

    /**
     * Base list for the member panel. updateMapState removes REQUEST_CHECK_IN from it when the
     * selected member is the current user, and restores the full list otherwise.
     */
    private val originalListOfMemberViewGroupActionButtons = listOf(
        GroupActionButtons.REFRESH_LOCATION,
        GroupActionButtons.SAVE_SPOT,
        GroupActionButtons.REQUEST_CHECK_IN
    )
    var memberViewGroupActionButtons =
        MutableLiveData(originalListOfMemberViewGroupActionButtons)
    var mapViewGroupActionButtons = MutableLiveData(
        listOf(
            GroupActionButtons.CHECK_IN,
            GroupActionButtons.INVITE_MEMBER,
            GroupActionButtons.ADD_SPOT
        )
    )

    /**
     * Written only by sosAvailabilityServiceUpdate.
     */
    val isMobileSOSAvailable = MutableLiveData(true)
    /**
     * Starts as an empty list, which the non-null assertions in onAddSpot and updateSpotRadius
     * rely on. onAddSpot compares its size with the spot limit.
     */
    val currentSpots = MutableLiveData<List<AppSpot>>(listOf())
    val selectedTab = MutableLiveData(0)

    /**
     * Bound to the main looper, so the delayed onMemberClicked runs on the UI thread.
     */
    var handler = Handler(Looper.getMainLooper())
    /**
     * Cleared by onHandlePendingMemberCheck only when the id is found in the current group.
     */
    var pendingMemberCheck: String? = null

    /**
     * Set to false when back is pressed in MAP_VIEW, just before groupFlow.back().
     */
    val enabledOnBackPressed = MutableLiveData(true)

    /**
     * Empty until the view sets it. Every groupService call and groupFlow route uses it, so it
     * must be set before startTick or any click handler runs.
     */
    var currentGroupId: String = ""
    var currentGroup = MutableLiveData<AppGroup?>(null)

    var canCurrentUserManageMember = MutableLiveData<Boolean?>(false)
    var canCurrentUserManageSpot = MutableLiveData<Boolean?>(false)

    val selectedMember = MutableLiveData<AppMember?>(null)
    val selectedSpot = MutableLiveData<AppSpot?>(null)

    /**
     * Filled one marker at a time through the mapService callbacks. clearMarkers removes the
     * markers from the map and empties the list before each regeneration.
     */
    private var memberMarkers: MutableList<Marker> = mutableListOf()
    /**
     * Replaced wholesale by the list that mapService.generateSpotMarkers returns.
     */
    private var spotMarkers: MutableList<Marker> = mutableListOf()
    /**
     * Filled only while a spot is selected (updateSpotRadius with true).
     * centerCameraInSelectedSpot searches it by each circle's AppSpot tag.
     */
    private var radiusCircles = mutableListOf<Circle>()

    val groups: StateFlow<List<AppGroup>>
        get() = groupService.groups

    val spots: StateFlow<Map<String, List<AppSpot>>>
        get() = groupService.spotsFlow

    /**
     * Guards onRefreshMemberLocation against overlapping requests.
     */
    var isRefreshMemberLocationInProgress = MutableLiveData(false)

    /**
     * Starts at MAP_VIEW.
     */
    val viewState = MutableLiveData(MAP_VIEW)

    fun stopTick() {
        groupService.stopTick()
    }

    /**
     * Reads currentGroupId at call time. Sync failures come back through onGroupSyncError.
     */
    fun startTick() {
        groupService.startGroupTick(currentGroupId, ::onGroupSyncError)
    }

    /**
     * Only a network 404 or GroupNotFound is treated as the group being gone. Both call
     * groupFlow.groupDeleted with the group name, or an empty name when no group is loaded; every
     * other error is ignored.
     */
    internal fun onGroupSyncError(e: ADTError) {
        when (e) {
            is ADTError.Network -> {
                if (e.code == 404) {
                    viewModelScope.launch(Dispatchers.Main) {
                        groupFlow.groupDeleted(currentGroup.value?.name.orEmpty())
                    }
                }
            }

            is ADTError.Validation.GroupNotFound -> {
                viewModelScope.launch(Dispatchers.Main) {
                    groupFlow.groupDeleted(currentGroup.value?.name.orEmpty())
                }
            }

            else -> {}
        }
    }

    /**
     * Starts from the saved map type. updateMapType persists the choice first and then emits it;
     * being a StateFlow, it does not re-notify collectors when the same type is picked again.
     */
    var mapViewType = MutableStateFlow(appRepo.mapType)
    fun updateMapType(mapTypeSelected: Int) {
        appRepo.saveMapType(mapTypeSelected)
        viewModelScope.launch(Dispatchers.IO) {
            mapViewType.emit(mapTypeSelected)
        }
    }

    /**
     * In MAP_VIEW it frames every member of the group as groupService currently knows it, with an
     * empty list when members is null. In MEMBER_VIEW it animates to the selected member's
     * location. SPOT_VIEW does nothing.
     */
    fun onRecenter() {
        when (viewState.value) {
            MAP_VIEW -> {
                groupService.findGroup(currentGroupId)?.let {
                    onReCenter?.invoke(it.members ?: emptyList(), true)
                }
            }

            MEMBER_VIEW -> {
                selectedMember.value?.location?.let {
                    onCenterCameraInLocation?.invoke(it, true, MAP_MIN_ZOOM_LEVEL)
                }
            }

            else -> {}
        }
    }

    /**
     * Holds the inverse of the last expanded state from updateFullscreenButtonState.
     * onCollapseBottomSheetDetails calls the collapse callback while it is true and the expand
     * callback otherwise.
     */
    var isFullScreenButtonEnabled = MutableLiveData(true)
    fun onCollapseBottomSheetDetails() {
        if (isFullScreenButtonEnabled.value!!) {
            onCollapseBottomSheetDetails?.invoke()
        } else {
            onExpandBottomSheetDetails?.invoke()
        }
    }

    /**
     * Hands the picker the current map type so it can pre-select it.
     */
    fun onChangeMapType() {
        onShowMapTypePicker?.invoke(mapViewType.value)
    }

    // NEW MAP VIEW ACTION BUTTONS
    val isGroupBottomSheetExpanded = MutableLiveData(false)
    /**
     * Asks the server for the member limit while the progress dialog shows, and dismisses the
     * dialog before either outcome is handled. For example, a limit of 5 with 5 members opens
     * groupFull("5"), while 4 members, or no limit at all, opens the invite flow.
     */
    fun onInviteMemberClicked() {
        analyticsServiceContainer.track(
            AnalyticsEvent.Regular(
                kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_GROUP_VIEW_INVITE_NEW_MEMBER
            )
        )

        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            val result = groupService.getMemberLimit(currentGroupId)
            onDismissProgressDialog?.invoke()

            when (result) {
                is Either.Failure -> handleError.handle(result.error, onShowErrorToast)

                is Either.Success -> {
                    result.value.limit?.let {
                        val groupMembersCount = currentGroup.value?.members?.size ?: 0
                        if (groupMembersCount >= it) {
                            groupFlow.groupFull(it.toString())
                        } else {
                            groupFlow.invite(currentGroupId, false, false)
                        }
                    } ?: run {
                        groupFlow.invite(currentGroupId, false, false)
                    }
                }
            }
        }
    }

    /**
     * Passes no location, so the add-spot screen starts without a preset point.
     */
    fun onAddSpotClicked() {
        analyticsServiceContainer.track(
            AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_ADD_SPOT)
        )
        onAddSpot(null)
    }

    /**
     * Reached from SAVE_SPOT with the selected member's location, which may be null.
     */
    fun onSaveSpotClicked(location: LatLng?) {
        onAddSpot(location)
    }

    /**
     * The limit is checked against the local currentSpots, not a server count. For example, a
     * limit of 3 with 3 spots asks for spotsFullCopy and opens spotsFull only if that returns a
     * copy; with 2 spots it opens addSpotLocation. The dialog is dismissed in every path.
     */
    private fun onAddSpot(location: LatLng?) {
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            when (val result = groupService.getSpotLimit(currentGroupId)) {
                is Either.Failure -> {
                    onDismissProgressDialog?.invoke()
                    handleError.handle(result.error, onShowErrorToast)
                }

                is Either.Success -> {
                    val limit = result.value.limit
                    if (limit != null && currentSpots.value!!.size >= limit) {
                        val copy = groupService.spotsFullCopy(currentGroupId, limit)
                        if (copy != null) {
                            groupFlow.spotsFull(
                                copy.name,
                                currentGroup.value?.name.orEmpty()
                            )
                        }
                    } else {
                        groupFlow.addSpotLocation(currentGroupId, location)
                    }
                    onDismissProgressDialog?.invoke()
                }
            }
        }
    }

    /**
     * Needs the current user's id inside the group; without it, nothing happens.
     */
    fun onManageGroupClicked() {
        currentGroup.value?.let { group ->
            group.findCurrentUser()?.id?.let {
                groupFlow.manageGroup(currentGroupId, it)
            }
        }
    }

    /**
     * Does nothing when no member is selected.
     */
    fun onManageMemberClicked() {
        selectedMember.value?.id?.let {
            groupFlow.manageMember(currentGroupId, it)
        }
    }

    fun onEditSpotClicked() {
        selectedSpot.value?.id?.let {
            groupFlow.editSpot(currentGroupId, it)
        }
    }

    /**
     * Does nothing when no spot is selected.
     */
    fun onManageSpotAlertsLicked() {
        selectedSpot.value?.let { spot ->
            groupFlow.updateSpotAlerts(currentGroupId, spot)
        }
    }

    /**
     * From MAP_VIEW it leaves the screen. From a member or spot panel it collapses the sheet and
     * falls back to MAP_VIEW.
     */
    fun onBackClicked() {
        when (viewState.value) {
            null -> Log.e(TAG, "onBackClicked: viewState can't be null")
            MAP_VIEW -> {
                enabledOnBackPressed.value = false
                groupFlow.back()
            }

            MEMBER_VIEW, SPOT_VIEW -> {
                onCollapseBottomSheetDetails?.invoke()
                updateViewState(MAP_VIEW)
            }
        }
    }

    /**
     * A group whose only member is the user goes to inviting members instead of checking in; a
     * null member list goes down the check-in path. Analytics are sent only when no pending
     * check-in is being resumed. The check-in screen itself opens on the next
     * verifyIfNewScreenShouldBeDisplayed call, through isUserCheckingIn.
     */
    fun onCheckInClicked() {
        if (currentGroup.value?.members?.size == 1) {
            groupFlow.inviteMembersToCheckIn(
                groupId = currentGroup.value?.id.orEmpty()
            )
        } else {
            if (!groupFlow.isUserCheckingInPending()) {
                analyticsServiceContainer.track(
                    AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_GROUP_VIEW_CHECK_IN)
                )
            }
            groupFlow.setUserCheckingInPending(false)
            isUserCheckingIn = true

            onCollapseBottomSheetDetails?.invoke()

            currentGroup.value?.findCurrentUser()?.location?.let {
                onCenterCameraInLocation?.invoke(it, true, MAP_MIN_ZOOM_LEVEL)
            }
        }
    }

    /**
     * Routes each button to its handler. SAVE_SPOT uses the selected member's location as the new
     * spot's point.
     */
    fun onMemberActionButtonClicked(actionButton: GroupActionButtons) {
        Log.d(TAG, "onMemberActionButtonClicked() called with: actionButton = $actionButton")
        when (actionButton) {
            GroupActionButtons.REFRESH_LOCATION -> onRefreshMemberLocation()
            GroupActionButtons.REQUEST_CHECK_IN -> onRequestCheckIn()
            GroupActionButtons.CHECK_IN -> onCheckInClicked()
            GroupActionButtons.INVITE_MEMBER -> onInviteMemberClicked()
            GroupActionButtons.ADD_SPOT -> onAddSpotClicked()
            GroupActionButtons.SAVE_SPOT -> onSaveSpotClicked(selectedMember.value?.location)
        }
    }

    /**
     * Icon and title are resource ids. isEnabled is a var on the enum constant itself, so a change
     * is seen by every list that holds that constant.
     */
    @Keep
    enum class GroupActionButtons(
        @DrawableRes val icon: Int,
        @StringRes val title: Int,
        var isEnabled: Boolean
    ) {
        REFRESH_LOCATION(
            R.drawable.ic_location_refresh,
            R.string.button_refresh_location,
            true
        ),
        REQUEST_CHECK_IN(
            R.drawable.ic_location_sharing_small,
            R.string.button_request_check_in,
            true
        ),
        CHECK_IN(
            R.drawable.ic_check_in,
            R.string.button_check_in,
            true
        ),
        INVITE_MEMBER(
            R.drawable.ic_add_member_small,
            R.string.button_add_member,
            true
        ),
        ADD_SPOT(
            R.drawable.ic_spot,
            R.string.button_add_spot,
            true
        ),
        SAVE_SPOT(
            R.drawable.ic_spot,
            R.string.button_save_spot,
            true
        )
    }

    fun updateFullscreenButtonState(isExpanded: Boolean) {
        isFullScreenButtonEnabled.value = !isExpanded
    }

    /**
     * Changes only the LiveData. The map has to be synced through updateMapState.
     */
    fun updateViewState(newState: ViewState) {
        viewState.value = newState
    }

    /**
     * Re-resolves the selection after fresh data arrives. A member who is no longer in the group,
     * or a spot that groupService can no longer find, sends the screen back to MAP_VIEW. A member
     * whose location changed gets an animated camera move. selectedMember is reassigned even when
     * the lookup returned null.
     */
    fun showCorrectViewState() {
        when (viewState.value!!) {
            MEMBER_VIEW -> {
                val newMemberData =
                    currentGroup.value?.findMember(selectedMember.value?.id ?: "")

                if (newMemberData == null) {
                    updateViewState(MAP_VIEW)
                } else {
                    if (selectedMember.value!!.location != newMemberData.location) {
                        newMemberData.location?.let {
                            onCenterCameraInLocation?.invoke(it, true, MAP_MIN_ZOOM_LEVEL)
                        }
                    }
                }
                selectedMember.value = newMemberData
            }

            SPOT_VIEW -> {
                selectedSpot.value =
                    groupService.findSpot(currentGroupId, selectedSpot.value?.id ?: "")
                if (selectedSpot.value == null) {
                    updateViewState(MAP_VIEW)
                }
            }

            else -> {}
        }
    }

    /**
     * A null selection and NORMAL both map to the empty string, so only degraded statuses show a
     * notice.
     */
    @StringRes
    fun selectedMemberAddressInfo(): Int {
        return when (selectedMember.value?.serviceStatus) {
            null -> R.string.empty
            ServiceStatus.LOCATION_PERMISSION_OFF -> R.string.service_status_location_permission_limited
            ServiceStatus.NO_NETWORK -> R.string.service_status_no_network
            ServiceStatus.NO_CONNECTION -> R.string.service_status_no_connection
            NORMAL -> R.string.empty
            ServiceStatus.LOCATION_PAUSED -> R.string.service_status_location_sharing_paused
        }
    }

    /**
     * NO_NETWORK uses a lighter grey. The permission-off, no-connection and paused statuses use
     * the danger colour.
     */
    @ColorRes
    fun selectedMemberAddressColor(): Int {
        return when (selectedMember.value?.serviceStatus) {
            null -> R.color.adtGrey_900
            ServiceStatus.NO_NETWORK -> R.color.adtGrey_700
            NORMAL -> R.color.adtGrey_900
            ServiceStatus.LOCATION_PERMISSION_OFF,
            ServiceStatus.NO_CONNECTION,
            ServiceStatus.LOCATION_PAUSED -> R.color.adtDanger_500
        }
    }

    /**
     * Markers carry their model in the tag. Untagged markers, or tags of any other type, are
     * ignored.
     */
    fun onMarkerClicked(selectedMarker: Marker) {
        val marker = selectedMarker.tag ?: return
        when (marker) {
            is AppMember -> {
                onMemberClicked(member = marker)
            }

            is AppSpot -> {
                onSpotClicked(spot = marker)
            }
        }
    }

    /**
     * Hands onMemberClicked the member object found now, 500 ms later on the main thread. If the
     * id is not in the current group, pendingMemberCheck is left as it is.
     */
    fun onHandlePendingMemberCheck(handlePendingId: String) {
        currentGroup.value?.findMember(handlePendingId)?.let {
            pendingMemberCheck = null
            handler.postDelayed({
                onMemberClicked(it)
            }, 500)
        }
    }

    /**
     * The previous member's marker is unselected before selectedMember is replaced, because
     * updateSelectedMemberMarker looks the marker up by the current selection. The paused-sharing
     * dialog is shown only for other members, never for the current user.
     */
    fun onMemberClicked(member: AppMember) {
        if (viewState.value == MAP_VIEW) {
            onCollapseBottomSheetDetails?.invoke()
        }

        updateSelectedMemberMarker(false)

        selectedMember.value = member

        if (member.serviceStatus == ServiceStatus.LOCATION_PERMISSION_OFF) {
            shouldShowLocationPermissionsOffNotice = true
        }

        if (member.serviceStatus == ServiceStatus.LOCATION_PAUSED && !member.isCurrentUser) {
            onShowLocationSharingPausedDialog?.invoke()
        }

        canCurrentUserManageMember.value =
            groupService.canCurrentUserManageMember(currentGroupId, member.id)

        updateViewState(MEMBER_VIEW)
    }

    /**
     * A disabled spot opens the locked-spot flow and leaves the selection alone. Otherwise it
     * follows the same order as onMemberClicked: unselect the old marker first, then set the new
     * selection.
     */
    fun onSpotClicked(spot: AppSpot) {
        if (spot.disabled) {
            groupFlow.spotLocked()
        } else {
            if (viewState.value == MAP_VIEW) {
                onCollapseBottomSheetDetails?.invoke()
            }

            updateSelectedSpotMarker(false)

            selectedSpot.value = spot
            canCurrentUserManageSpot.value =
                groupService.canCurrentUserManageSpot(currentGroupId, spot.id)

            updateViewState(SPOT_VIEW)
        }
    }

    /**
     * Filled by checkAlertsState and by a successful onEndGroupAlertsSnoozed.
     */
    val groupAlertsState = MutableLiveData<GroupAlertsState?>(null)
    val groupAlertsFormattedText = MutableLiveData("")

    /**
     * While group alerts are paused, a tap offers to end the snooze instead of toggling the spot.
     * mutedActionTriggers true unmutes; false or null mutes.
     */
    fun onNotificationClicked(spot: AppSpot) {
        Log.d(TAG, "onNotificationClicked() called with: spot = $spot")
        groupAlertsState.value?.let { alertsState ->
            if (alertsState.isPaused) {
                onShowEndGroupAlertSnoozedDialog?.invoke()
                return
            }
        }

        if (spot.mutedActionTriggers == true) {
            unmuteSpotAlerts(spot)
        } else {
            muteSpotAlerts(spot)
        }
    }

    /**
     * A non-null result is an error and is sent to the error toast; null means success. The spot
     * itself is not updated here.
     */
    private fun muteSpotAlerts(spot: AppSpot) {
        analyticsServiceContainer.track(
            AnalyticsEvent.Regular(
                kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_MUTE_FROM_SPOT_LIST
            )
        )
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            val result = groupService.muteActionTrigger(automatedWorkSpotId = spot.id, automatedGroupId = currentGroupId)
            onDismissProgressDialog?.invoke()
            Log.d(TAG, "muteSpotAlerts() called result = $result")
            if (result != null) {
                handleError.handle(result, onShowErrorToast)
            }
        }
    }

    /**
     * Same contract as muteSpotAlerts: a non-null result is an error.
     */
    private fun unmuteSpotAlerts(spot: AppSpot) {
        analyticsServiceContainer.track(
            AnalyticsEvent.Regular(
                kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_UNMUTE_FROM_SPOT_LIST
            )
        )
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            val result = groupService.unMuteActionTrigger(automatedWorkSpotId = spot.id, automatedGroupId = currentGroupId)
            onDismissProgressDialog?.invoke()
            Log.d(TAG, "unmuteSpotAlerts() called result = $result")
            if (result != null) {
                handleError.handle(result, onShowErrorToast)
            }
        }
    }

    fun getInitialsMarker(member: AppMember, isSelected: Boolean): Bitmap {
        return if (isSelected) {
            mapMarkersHelper.selectedInitialsMemberMarker(member)
        } else {
            mapMarkersHelper.largeInitialsMemberMarker(member)
        }
    }

    /**
     * Old member markers are removed even when googleMap is null, which leaves the list empty. The
     * selected id is passed on so the marker for that member can be drawn as selected.
     */
    fun generateMemberMarkers(members: List<AppMember>) {
        clearMarkers(memberMarkers)
        googleMap?.let {
            mapService.generateMemberMarkers(
                googleMap = it,
                members = members,
                groupId = currentGroupId,
                selectedMemberId = selectedMember.value?.id
            ) { marker ->
                memberMarkers.add(marker)
            }
        }
    }

    /**
     * Clears the old markers first, then keeps the list that mapService returns.
     */
    fun generateSpotMarkers(spots: List<AppSpot>) {
        clearMarkers(spotMarkers)
        googleMap?.let {
            spotMarkers =
                mapService.generateSpotMarkers(it, spots, selectedSpot.value?.id).toMutableList()
        }
    }

    fun updateCurrentGroup(updatedGroup: AppGroup) {
        currentGroup.value = updatedGroup
    }

    /**
     * Handles at most one step per call, in priority order. For example, with a check-in pending,
     * the first call runs onCheckInClicked, which clears the pending flag and sets
     * isUserCheckingIn; the next call then opens the check-in screen. The permission notice opens
     * only when neither check-in step applies.
     */
    fun verifyIfNewScreenShouldBeDisplayed() {
        if (groupFlow.isUserCheckingInPending()) {
            onCheckInClicked()
        } else if (isUserCheckingIn) {
            isUserCheckingIn = false
            groupFlow.checkIn(currentGroupId, currentGroup.value?.findCurrentUser()?.id.orEmpty())
        } else if (shouldShowLocationPermissionsOffNotice) {
            shouldShowLocationPermissionsOffNotice = false
            selectedMember.value?.id?.let { userId ->
                groupFlow.locationPermissionOff(
                    groupId = currentGroupId,
                    memberId = userId
                )
            }
        }
    }

    /**
     * Skips the request when one is already running or the member's status is not NORMAL. The
     * deferred always yields false, and that value is written back to the in-progress flag only
     * after requestMemberLocation returns. A non-null result is an error.
     */
    fun onRefreshMemberLocation() {
        analyticsServiceContainer.track(
            AnalyticsEvent.Regular(
                kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_MEMBER_VIEW_REFRESH_LOCATION
            )
        )
        viewModelScope.launch {
            if (isRefreshMemberLocationInProgress.value!!) return@launch
            if (selectedMember.value?.serviceStatus != NORMAL) return@launch
            isRefreshMemberLocationInProgress.value = true

            val asyncIsRefreshInProgress = async {
                false
            }

            val group = currentGroup.value
            val groupUser = group?.findCurrentUser()
            val userId = groupUser?.id
            if (group == null || groupUser == null || userId == null) return@launch
            val userIds = listOf(selectedMember.value?.id ?: return@launch)

            onShowProgressDialog?.invoke()
            val result =
                groupService.requestMemberLocation(userId, currentGroupId, userIds)
            onDismissProgressDialog?.invoke()

            isRefreshMemberLocationInProgress.value = asyncIsRefreshInProgress.await()

            result?.let {
                handleError.handle(result, onShowErrorToast)
            }
        }
    }

    /**
     * Removes each marker from the map before emptying the list, so none stay drawn without a
     * reference.
     */
    private fun clearMarkers(markerList: MutableList<Marker>) {
        markerList.forEach {
            it.remove()
        }
        markerList.clear()
    }

    fun clearCircles(circleList: MutableList<Circle>) {
        circleList.forEach {
            it.remove()
        }
        circleList.clear()
    }

    /**
     * Each branch clears the other kind of selection; the selected marker is reset before the
     * LiveData is nulled, since the update helpers return early on null. MAP_VIEW frames all
     * members without animation and drops the accuracy circle. MEMBER_VIEW centres on the member,
     * then highlights the marker and draws the accuracy circle only when isLocationValid() is
     * true. SPOT_VIEW centres on the spot's radius circle.
     */
    @SuppressLint("MissingPermission")
    fun updateMapState(viewState: ViewState) {
        when (viewState) {
            MAP_VIEW -> {
                // Clean up selected member
                if (selectedMember.value != null) {
                    updateSelectedMemberMarker(false)

                    selectedMember.value = null
                }

                // Clean up selected spot
                if (selectedSpot.value != null) {
                    updateSelectedSpotMarker(false)

                    selectedSpot.value = null
                }
                onReCenter?.invoke(currentGroup.value?.members ?: emptyList(), false)
                memberAccuracyCircle?.remove()
            }

            MEMBER_VIEW -> {
                // Clean up selected spot
                if (selectedSpot.value != null) {
                    updateSelectedSpotMarker(false)

                    selectedSpot.value = null
                }

                selectedMember.value?.location?.let {
                    onCenterCameraInLocation?.invoke(it, false, MAP_MIN_ZOOM_LEVEL)

                    if (selectedMember.value?.isLocationValid() == true) {
                        updateSelectedMemberMarker(true)
                        createMemberLocationAccuracyCircle()
                    }
                }

                if (selectedMember.value?.isCurrentUser == true) {
                    memberViewGroupActionButtons.value =
                        originalListOfMemberViewGroupActionButtons.filter { button ->
                            button != GroupActionButtons.REQUEST_CHECK_IN
                        }
                } else {
                    memberViewGroupActionButtons.value =
                        originalListOfMemberViewGroupActionButtons
                }
            }

            SPOT_VIEW -> {
                if (selectedMember.value != null) {
                    updateSelectedMemberMarker(false)

                    selectedMember.value = null
                }

                centerCameraInSelectedSpot()
            }
        }
    }

    /**
     * Radius circles exist only after updateSelectedSpotMarker(true) has drawn them; until then no
     * circle matches and the camera does not move.
     */
    fun centerCameraInSelectedSpot() {
        val selectedSpotId = selectedSpot.value?.id
        radiusCircles.firstOrNull { (it.tag as AppSpot).id == selectedSpotId }?.let { circle ->
            mapService.centerCameraInCircle(
                circle = circle,
                map = googleMap,
                animate = false
            )
        }
    }

    /**
     * Nothing happens when no member marker carries the selected id, for example before
     * generateMemberMarkers has run. Any marker that mapService produces through the callback is
     * appended to memberMarkers.
     */
    private fun updateSelectedMemberMarker(isSelected: Boolean) {
        if (selectedMember.value == null) return
        Log.d(
            TAG,
            "updateSelectedMemberMarker() called with: isSelected = $isSelected"
        )

        val foundMarker =
            memberMarkers.firstOrNull { (it.tag as? AppMember)?.id == selectedMember.value?.id }
        foundMarker?.let {
            // A marker without tag is dropped from the list and not handed on
            val updatedIconMarker = if (it.tag == null) {
                memberMarkers.remove(it)
                null
            } else {
                it
            }
            googleMap?.let { map ->
                mapService.updateSelectedMemberMarker(
                    groupId = currentGroupId,
                    member = selectedMember.value!!,
                    isSelected = isSelected,
                    marker = updatedIconMarker,
                    googleMap = map,
                ) { myMarker ->
                    memberMarkers.add(myMarker)
                }
            }
        }
    }

    /**
     * The radius circles are redrawn before the icon is updated, and both steps are skipped when
     * no spot is selected.
     */
    @SuppressLint("MissingPermission")
    fun updateSelectedSpotMarker(isSelected: Boolean) {
        if (selectedSpot.value == null) return

        updateSpotRadius(isSelected)

        updateSpotIcon(isSelected)
    }

    /**
     * Existing circles are always removed. New ones are drawn for currentSpots, highlighting the
     * selected spot, only when isSelected is true and the map is set.
     */
    private fun updateSpotRadius(isSelected: Boolean) {
        clearCircles(radiusCircles)
        if (isSelected) {
            googleMap?.let {
                radiusCircles =
                    mapService.generateRadiusCircles(
                        googleMap = it,
                        spots = currentSpots.value!!,
                        selectedSpot = selectedSpot.value!!
                    ).toMutableList()
            }
        }
    }

    /**
     * Same lookup-and-hand-off as the member marker version, keyed on the AppSpot tag.
     */
    private fun updateSpotIcon(isSelected: Boolean) {
        val foundMarker =
            spotMarkers.firstOrNull { (it.tag as? AppSpot)?.id == selectedSpot.value?.id }
        foundMarker?.let {
            Log.d("ViewModel", "updateSpotIcon() selected = $isSelected marker found")
            // A marker without tag is dropped from the list and not handed on
            val updatedIconMarker = if (it.tag == null) {
                spotMarkers.remove(it)
                null
            } else {
                it
            }
            googleMap?.let { map ->
                mapService.updateSelectedSpotMarker(
                    googleMap = map,
                    selectedSpot = selectedSpot.value!!,
                    isSelected = isSelected,
                    marker = updatedIconMarker
                ) { myMarker ->
                    spotMarkers.add(myMarker)
                }
            }
        }
    }

    fun updateSelectedTab(tab: Int?) {
        selectedTab.value = tab ?: 0
    }

    /**
     * Drops the view callbacks listed here, so the cleared ViewModel no longer invokes them.
     */
    public override fun onCleared() {
        super.onCleared()

        onShowMapTypePicker = null
        onReCenter = null
        onCenterCameraInLocation = null
        onCollapseBottomSheetDetails = null
        onShowProgressDialog = null
        onDismissProgressDialog = null
        onShowErrorToast = null
    }

    /**
     * Invoked from onNotificationClicked while group alerts are paused.
     */
    var onShowEndGroupAlertSnoozedDialog: (() -> Unit)? = null

    fun onSOSClicked() {
        analyticsServiceContainer.track(
            AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_GROUP_VIEW_SOS_FAB_CLICKED)
        )
        groupFlow.requestSOS()
    }

    /**
     * The previous circle is removed even when no new one is drawn. A new one is drawn only in
     * MEMBER_VIEW, with a known location and a map, and its radius is the member's accuracy.
     */
    fun createMemberLocationAccuracyCircle() {
        memberAccuracyCircle?.remove()
        if (viewState.value == MEMBER_VIEW && selectedMember.value?.location != null) {
            googleMap?.let { map ->
                memberAccuracyCircle = mapService.addCircle(
                    map,
                    selectedMember.value!!.location!!,
                    selectedMember.value!!.accuracy,
                    R.color.adtTransparentPrimary_500_16,
                    R.color.adtPrimary_500,
                    R.dimen.stroke_width_2,
                )
            }
        }
    }

    /**
     * All three feature types write the same LiveData, so the entry visited last wins, and a
     * HashMap has no defined visiting order. An entry counts as available when it has no status
     * reason, or when the reason is LOCATION_PERMISSIONS_OFF but the permission is now granted.
     */
    fun sosAvailabilityServiceUpdate(featureAvailability: HashMap<FeaturesType, FeatureAvailabilities>) {
        featureAvailability.forEach {
            when (it.key) {
                FeaturesType.MOBILE_SOS,
                FeaturesType.CHAT_REQUEST,
                FeaturesType.VIDEO_CONFERENCE -> {
                    // Verify both cases, if is null OR if it is LOCATION_PERMISSIONS_OFF but permission is turned on
                    isMobileSOSAvailable.value =
                        getStatusReason(it) == null ||
                        (getStatusReason(it) == StatusReason.LOCATION_PERMISSIONS_OFF
                                && permissionsService.isLocationPermissionGranted())
                }

                else -> {}
            }
        }
    }

    /**
     * An AVAILABLE feature yields null whatever its stored reason is.
     */
    private fun getStatusReason(feature: Map.Entry<FeaturesType, FeatureAvailabilities>): StatusReason? {
        return if (feature.value.serviceStatus == com.pelderix.sdk.sos.model.ServiceStatus.AVAILABLE) {
            null
        } else {
            feature.value.statusReason
        }
    }

    /**
     * Opens the request only once, while the repository says it has not yet been shown.
     */
    fun verifyIfShouldRequestPhysicalActivity(shouldDisplayPhysicalActivity: Boolean) {
        if (shouldDisplayPhysicalActivity && !appRepo.wasPhysicalActivityRequestDisplayed) {
            groupFlow.physicalActivityRequest()
        }
    }

    /**
     * The message resource depends on the build flavor. The group name is read with a non-null
     * assertion, so a group must be loaded first.
     */
    fun onSendSMS() {
        analyticsServiceContainer.track(
            AnalyticsEvent.Regular(
                kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_SMS_LOCATION_REMINDER_PAUSED
            )
        )
        groupFlow.sendSMSToTurnOnLocation(
            if (flavor == junoProductionFlavor) {
                R.string.location_sharing_paused_sms_text
            } else {
                R.string.location_sharing_paused_sms_text_dev
            }, currentGroup.value!!.name
        )
    }

    /**
     * Changes isEnabled on the shared REFRESH_LOCATION constant, then assigns a fresh list copy so
     * observers are notified.
     */
    fun updateRefreshLocationButton(shouldEnableButton: Boolean) {
        val buttons = memberViewGroupActionButtons.value?.toMutableList()
        buttons?.firstOrNull { it == GroupActionButtons.REFRESH_LOCATION }
            ?.apply {
                this.isEnabled = shouldEnableButton
            }
        memberViewGroupActionButtons.value = buttons
    }

    /**
     * Needs a selected member, and asserts that the current user is in the group. A non-null
     * result is an error and tracks the error event; null tracks success and shows the success
     * toast.
     */
    fun onRequestCheckIn() {
        viewModelScope.launch {
            selectedMember.value ?: return@launch

            analyticsServiceContainer.track(
                AnalyticsEvent.Regular(
                    kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_REQUEST_CHECK_IN
                )
            )

            val userId = currentGroup.value?.findCurrentUser()!!.id

            val atomicRequest = groupService.requestCheckIn(
                userId, currentGroupId, memberIds = listOf(selectedMember.value!!.id)
            )

            atomicRequest?.let { error ->
                analyticsServiceContainer.track(
                    AnalyticsEvent.Regular(
                        kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_REQUEST_CHECK_IN_ERROR
                    )
                )
                handleError.handle(error, onShowErrorToast)
            } ?: run {
                analyticsServiceContainer.track(
                    AnalyticsEvent.Regular(
                        kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_REQUEST_CHECK_IN_SUCCESS
                    )
                )
                onShowSuccessToast?.invoke(
                    R.string.check_in_request_successful,
                    R.drawable.ic_location_sharing_small
                )
            }
        }
    }

    /**
     * A failure leaves the previous state untouched. A success stores the state and the text built
     * from its paused-until value.
     */
    fun checkAlertsState() {
        viewModelScope.launch {
            val result = groupService.getGroupAlertsState()
            Log.d(TAG, "checkAlertsState() called result = $result")
            when (result) {
                is ADTResult.Failure -> {}
                is ADTResult.Success -> {
                    groupAlertsState.value = result.value
                    groupAlertsFormattedText.value =
                        groupService.getGroupAlertsFormattedText1(result.value.isPausedUntil)
                }
            }
        }
    }

    fun onChangeAlertsClicked() {
        navCoordinator.notificationPreferences(fromSettings = true)
    }

    /**
     * On success the returned state replaces groupAlertsState. Once that state is no longer
     * paused, the next notification tap toggles the spot's mute instead of showing the snooze
     * dialog.
     */
    fun onEndGroupAlertsSnoozed() {
        analyticsServiceContainer.track(
            AnalyticsEvent.Regular(
                kochavaAnalyticsEvents = KochavaAnalyticsEvents.GLOBAL_SETTINGS_SNOOZE_USER_ENDS
            )
        )

        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            val result = groupService.resumeGroupAlerts()
            onDismissProgressDialog?.invoke()
            Log.d(TAG, "resumeGroupAlerts result = $result")
            when (result) {
                is ADTResult.Failure -> {
                    handleError.handle(result.error, onShowErrorToast)
                }

                is ADTResult.Success -> {
                    onShowSuccessToast?.invoke(
                        R.string.resume_group_alerts_success,
                        R.drawable.ic_spot
                    )
                    groupAlertsState.value = result.value
                }
            }
        }
    }
}
