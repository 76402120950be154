package com.pelderix.juno.features.groups.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.mapService.AppGroup
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.navigation.GroupFlow
import com.pelderix.juno.util.HandleErrorUtil
import com.pelderix.sdk.sos.locationService.LocationService
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch

/**
 * Check-in only proceeds once findCurrentGroup has set both currentGroup and checkInLatLng. Until
 * then onCheckInClicked returns without any feedback.
 */
class CheckInViewModel(
    private val groupFlow: GroupFlow,
    private val groupService: GroupService,
    private val handleError: HandleErrorUtil,
    private val locationService: LocationService,
    private var analyticsServiceContainer: AnalyticsServiceContainer
) : ViewModel() {

    val checkInName = MutableLiveData("")
    val currentGroup: MutableLiveData<AppGroup?> = MutableLiveData(null)

    var checkInLatLng: LatLng? = null
    /**
     * Passed unchanged to GroupService.checkIn as memberDescription; stays empty unless a caller
     * sets it.
     */
    var currentMember: String = ""

    var onDismissProgressDialog: (() -> Unit)? = null
    var onShowErrorToast: ((String) -> Unit)? = null
    var onShowSuccessToast: (() -> Unit)? = null
    var onShowProgressDialog: (() -> Unit)? = null

    /**
     * This method is invoked after the user has entered a name in the text box, and has
     * clicked "Check In". After a [GroupService.checkIn] has succeeded,
     * the group flow navigates back; otherwise the error is handled.
     */
    fun onCheckInClicked() {
        // Without a known location the user cannot check in
        if (checkInLatLng == null) return

        // Guard against a null group id
        if (currentGroup.value?.id == null) return

        // Send current name to service,
        // try to check in, and handle any errors that result.
        if (checkInName.value.isNullOrEmpty().not()) {
            // Tracked before the request is sent, so this event is recorded even when the check-in
            // fails.
            analyticsServiceContainer.track(
                AnalyticsEvent.Regular(
                    kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_GROUP_VIEW_CHECK_IN_CUSTOM_NAME
                )
            )
        }

        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            // The non-null assertions depend on the two guards at the top of this method.
            val error = groupService.checkIn(
                groupId = currentGroup.value!!.id!!,
                location = checkInLatLng!!,
                name = checkInName.value!!,
                memberDescription = currentMember
            )
            // Dismissed before branching so the dialog closes on both success and error.
            onDismissProgressDialog?.invoke()

            if (error == null) {
                analyticsServiceContainer.track(
                    AnalyticsEvent.Regular(
                        kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_GROUP_VIEW_CHECK_IN_SUCCESS_TOAST
                    )
                )
                onShowSuccessToast?.invoke()
                // Navigates back only on success; on error the user stays on this screen and can
                // try again.
                groupFlow.back()
            } else {
                handleError.handle(error, onShowErrorToast)
            }
        }
    }

    /**
     * This method is invoked after the user has clicked on "Cancel" on the UI.
     * This navigates back in the group flow.
     */
    fun onCancelClicked() {
        groupFlow.back()
    }

    /**
     * This method uses the given group id to look up the group
     * using [GroupService.findGroup].
     * The [currentGroup] LiveData and, if a location is known, [checkInLatLng] are set within this method.
     */
    fun findCurrentGroup(groupId: String) {
        currentGroup.value = groupService.findGroup(groupId)

        // The location is read only once, here. If it is null, checkInLatLng keeps its previous
        // value, which may still be null.
        val currentLatLng = locationService.location.value
        if (currentLatLng != null) checkInLatLng = LatLng(
            currentLatLng.latitude,
            currentLatLng.longitude
        )
    }
}
