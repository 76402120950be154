/*
 * Drives the requirements screen shown before remote SOS device setup. The screen writes
 * isBluetoothOn and locationPermissionState. getRequirements turns them into two rows, each with a
 * checkmark or an error mark. The action button opens the settings page for the first missing
 * item. Whether setup may start is decided separately by RemoteDeviceUtils, not by these two
 * fields.
 */
package com.pelderix.juno.features.remoteSOSDevice.viewModel

import androidx.lifecycle.ViewModel

import com.pelderix.juno.R
import com.pelderix.juno.features.remoteSOSDevice.utils.RemoteDeviceUtils
import com.pelderix.juno.features.roadsideAssistance.ui.viewModel.RoadsideAndCrashRequirementsViewModel.FeatureRequirement
import com.pelderix.juno.features.roadsideAssistance.ui.viewModel.RoadsideAndCrashRequirementsViewModel.PermissionState
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.RemoteSOSDeviceFlow

class RemoteDeviceRequirementsViewModel(
    private val remoteSOSDeviceFlow: RemoteSOSDeviceFlow,
    private val remoteDeviceUtils: RemoteDeviceUtils,
    private val coordinator: NavCoordinator

) : ViewModel() {

    var isBluetoothOn = false
    /**
     * Only isGranted is read in this class.
     */
    var locationPermissionState = PermissionState(false, false)

    fun onCloseClicked() {
        remoteSOSDeviceFlow.end()
    }

    fun onBackClicked() {
        remoteSOSDeviceFlow.back()
    }

    /**
     * Bluetooth is checked first, so app settings opens only once Bluetooth is on. If both
     * requirements are satisfied, the click does nothing.
     */
    fun onActionClicked() {
        if (!isBluetoothOn){
            coordinator.openBluetoothSettings()
        }else if (!locationPermissionState.isGranted){
            coordinator.openAppSettings()
        }
    }

    /**
     * The row order is fixed: Bluetooth first, then location. Each status icon is recomputed from
     * the current field values on every call.
     */
    fun getRequirements(): List<FeatureRequirement> {
        return mutableListOf(
            FeatureRequirement(R.drawable.bluetooth, R.string.bluetooth, getBluetoothDrawable()),
            FeatureRequirement(
                R.drawable.ic_location_outline_small,
                R.string.location_always_on,
                getLocationDrawable()
            )
        )

    }

    private fun getBluetoothDrawable(): Int {
        return if (isBluetoothOn) R.drawable.ic_checkmark_small else R.drawable.ic_error_mark_small
    }

    private fun getLocationDrawable(): Int {
        return if (locationPermissionState.isGranted) R.drawable.ic_checkmark_small else R.drawable.ic_error_mark_small
    }

    fun navigateIfRequirementsAreMet() {
        // When requirements are not met nothing happens, and the user stays on this screen.
        if (remoteDeviceUtils.areRemoteDeviceRequirementsMet())
            remoteSOSDeviceFlow.setup(true)
    }

}
