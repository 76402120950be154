/*
 * Backs a screen that lists what roadside and crash features need: a vehicle, location permission
 * and motion permission. The two permission states and the dialog callbacks are set from outside,
 * and they should be updated before getRequirements, setActionButtonText and setTitleText are
 * called, because all three read them at call time. The action button either fetches vehicle
 * options and opens vehicle setup, or sends the user to app settings.
 * checkRoadsideAndCrashRequirements moves the flow on only when every requirement holds.
 */
package com.pelderix.juno.features.roadsideAssistance.ui.viewModel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.R
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.navigation.DashboardFlow
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.sessionManager.SessionManager
import com.pelderix.sdk.sos.utils.ADTResult
import kotlinx.coroutines.launch

class RoadsideAndCrashRequirementsViewModel(private val appRepo: AppContext,
                                            private val coordinator: NavCoordinator,
                                            private val adtStore: ADTStore,
                                            private val sessionManager: SessionManager,
                                            private val dashboardFlow: DashboardFlow,
                                            private val analyticsServiceContainer: AnalyticsServiceContainer
                                            ) : ViewModel() {
    /**
     * Hooks the view sets to show and hide dialogs; each is invoked with ?. so nothing happens
     * while it is unset.
     */
    var onShowProgressDialog: (() -> Unit)? = null
    var onCloseProgressDialog: (() -> Unit)? = null
    var onShowErrorDialog: ((ModalDialogArgs, (() -> Unit)?) -> Unit)? = null

    /**
     * Picks the branch in checkRoadsideAndCrashRequirements once every requirement is met: the
     * vehicle-setup-done path when true, otherwise a final roadside assistance request.
     */
    var showAllSetIfRequirementsAreMet = false

    /**
     * One row of the requirements list; iconEnd is null when no status mark should be shown.
     */
    data class FeatureRequirement(
            @DrawableRes val iconStart: Int,
            @StringRes val name: Int,
            @DrawableRes val iconEnd: Int?
    )

    data class PermissionState(
            var isGranted: Boolean,
            var isNeverAskAgain: Boolean
    )

    /**
     * Read once when the view model is created, so later changes to the store's vehicles do not
     * reach the checks that use this field.
     */
    private val vehicleInfo = adtStore.user?.vehicles?.firstOrNull()

    /**
     * Nothing in this class writes these states, so they keep isGranted false until updated from
     * outside.
     */
    var locationPermissionState: PermissionState = PermissionState(false, false)
    var activityRecognitionPermissionState: PermissionState = PermissionState(false, false)

    var actionButtonText = MutableLiveData(R.string.empty)
    var titleText = MutableLiveData(R.string.empty)

    fun onCloseClicked(){
        dashboardFlow.showDashboard()
    }

    fun onActionClicked(){
        // && binds tighter than ||, so setup runs when the vehicle is missing, setup was never
        // shown, or both permissions are granted; with a vehicle, setup shown and location granted
        // but motion denied, the user is sent to settings.
        if (vehicleInfo == null || !appRepo.wasVehicleSetupDisplayed
                || locationPermissionState.isGranted && activityRecognitionPermissionState.isGranted
            ) {

            analyticsServiceContainer.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.ROADSIDE_SET_UP_VEHICLE))

            viewModelScope.launch {
                // The progress dialog is closed on both the success and the failure branch before
                // navigating or showing the error.
                onShowProgressDialog?.invoke()
                when (val getVehicleOptionsResult = sessionManager.getVehicleOptionsAsync()) {
                    is ADTResult.Success -> {
                        val vehicleOptions = getVehicleOptionsResult.value

                        onCloseProgressDialog?.invoke()
                        coordinator.vehicleSetup(true, false)
                    }
                    is ADTResult.Failure -> {
                        val error = getVehicleOptionsResult.error

                        onCloseProgressDialog?.invoke()
                        // A null error message becomes an empty body, and the null second argument
                        // passes no extra action.
                        onShowErrorDialog?.invoke(
                            ModalDialogArgs(
                                R.string.something_went_wrong,
                                error.message ?: "",
                                R.string.close_dialog,
                                icon = R.drawable.alert
                            ),
                            null
                        )
                    }
                }
            }

        }else{
            coordinator.openAppSettings()
        }
    }

    /**
     * Rows are always vehicle, location and motion, in that order, and each end icon uses the same
     * wasVehicleSetupDisplayed value read once here.
     */
    fun getRequirements(): List<FeatureRequirement> {
        val wasVehicleSetupDisplayed = appRepo.wasVehicleSetupDisplayed
        return mutableListOf(
            FeatureRequirement(
                R.drawable.vehicle_setup_small,
                R.string.vehicle_info,
                getVehicleDrawable(wasVehicleSetupDisplayed)
            ),
            FeatureRequirement(
                R.drawable.ic_location_outline_small,
                R.string.location_always,
                getLocationDrawable(wasVehicleSetupDisplayed)
            ),
            FeatureRequirement(
                R.drawable.running,
                R.string.motion_always,
                getMotionDrawable(wasVehicleSetupDisplayed)
            ))
    }

    /**
     * Until vehicle setup has been shown, no mark is given; after that, a checkmark or an error
     * mark follows the permission.
     */
    private fun getMotionDrawable(wasVehicleSetupDisplayed: Boolean): Int? = when{
        !wasVehicleSetupDisplayed -> null
        activityRecognitionPermissionState.isGranted -> R.drawable.ic_checkmark_small
        else -> R.drawable.ic_error_mark_small
    }

    private fun getLocationDrawable(wasVehicleSetupDisplayed: Boolean): Int? = when {
        !wasVehicleSetupDisplayed -> null
        locationPermissionState.isGranted -> R.drawable.ic_checkmark_small
        else -> R.drawable.ic_error_mark_small
    }

    private fun getVehicleDrawable(wasVehicleSetupDisplayed: Boolean): Int? {
        if (!wasVehicleSetupDisplayed) return null
        // Unlike the cached vehicleInfo field, this reads the store at call time.
        val vehicleInfo = adtStore.user?.vehicles?.firstOrNull() ?: return R.drawable.ic_error_mark_small

        return R.drawable.ic_checkmark_small
    }

    fun setActionButtonText() {
        actionButtonText.value = when {
            // Both the setup case and the all-granted case show the vehicle info label, matching
            // the branches in onActionClicked.
            vehicleInfo == null || !appRepo.wasVehicleSetupDisplayed -> R.string.button_vehicle_info
            locationPermissionState.isGranted && activityRecognitionPermissionState.isGranted -> R.string.button_vehicle_info
            else -> R.string.button_settings
        }
    }

    fun setTitleText() {
        // Once the vehicle is set up, the title depends only on which permissions are still missing
        titleText.value = when{
            (vehicleInfo == null || !appRepo.wasVehicleSetupDisplayed)
                    && !(locationPermissionState.isGranted && activityRecognitionPermissionState.isGranted) -> R.string.roadside_and_crash_requirements_title_1
            // Reached when vehicle setup is still needed but both permissions are already granted.
            vehicleInfo == null || !appRepo.wasVehicleSetupDisplayed -> R.string.roadside_and_crash_requirements_title_2
            !locationPermissionState.isGranted && !activityRecognitionPermissionState.isGranted -> R.string.roadside_and_crash_requirements_title_3
            // With setup done, only location missing gives title 4, while only motion missing
            // falls through to title 5.
            !locationPermissionState.isGranted -> R.string.roadside_and_crash_requirements_title_4
            else -> R.string.roadside_and_crash_requirements_title_5
        }
    }

    fun checkRoadsideAndCrashRequirements() {
        // When any of the four conditions fails, this does nothing.
        if (vehicleInfo != null && locationPermissionState.isGranted && activityRecognitionPermissionState.isGranted && appRepo.wasVehicleSetupDisplayed) {
            if (showAllSetIfRequirementsAreMet) {
                coordinator.showRoadsideAndCrashAllSetDialog
                coordinator.vehicleSetupDone(true, false)
            }else{
                coordinator.requestRoadsideAssistance(isFinalAttempt = true)
            }
        }
    }
}
