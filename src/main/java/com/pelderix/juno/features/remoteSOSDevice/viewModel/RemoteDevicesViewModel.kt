/*
 * Backs the remote-device dashboard. Click handlers forward to the SOS-device flow or to the
 * navigation coordinator, and a fixed list of help entries supplies the info items.
 * checkRequirements sets isRedCardVisible from the device utils. onWarningCardClicked reads the
 * isBluetoothOn and isLocationAlwaysPermissionGranted flags, which are set from outside, to pick
 * which settings screen to open.
 */
package com.pelderix.juno.features.remoteSOSDevice.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelderix.juno.R
import com.pelderix.juno.features.remoteSOSDevice.adapter.RemoteDevicesInfoAdapter
import com.pelderix.juno.features.remoteSOSDevice.utils.RemoteDeviceUtils
import com.pelderix.juno.services.bleService.LinkedDevice
import com.pelderix.juno.services.navigation.DefaultRemoteSOSDeviceFlow
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.RemoteSOSDeviceFlow

class RemoteDevicesViewModel(
    private val remoteSOSDeviceFlow: RemoteSOSDeviceFlow,
    private val coordinator: NavCoordinator,
    private val remoteDeviceUtils: RemoteDeviceUtils
) : ViewModel() {
    /**
     * Both flags default to false and are read only by onWarningCardClicked. checkRequirements
     * does not use them.
     */
    var isBluetoothOn = false
    var isLocationAlwaysPermissionGranted = false
    /**
     * Starts as false, so the warning card stays hidden until checkRequirements first runs.
     */
    val isRedCardVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Built once per ViewModel. Each entry holds resource ids for its icon and title, plus the
     * page url.
     */
    val remoteDevicesInfo = listOf(
        RemoteDevicesInfoAdapter.RemoteDevicesInfo(
            icon = R.drawable.ic_question_mark_circle,
            title = R.string.remote_device_info_tutorial,
            url = "https://help.example/device-faq.html"
        ),
        RemoteDevicesInfoAdapter.RemoteDevicesInfo(
            icon = R.drawable.ic_feedback,
            title = R.string.remote_device_info_questions,
            url = "https://forms.office.com/Pages/ResponsePage.aspx?id=FORM_ID_PLACEHOLDER"
        )
    )
    
    fun onBackClicked() {
        remoteSOSDeviceFlow.back()
    }

    fun onAddDeviceClicked() {
        remoteSOSDeviceFlow.setup(isAutomaticFlow = false)
    }

    fun onRemoteDevicesInfoClick(url: String) {
        coordinator.webView(url)
    }

    fun onRemoteDeviceClicked(deviceId: String) {
        remoteSOSDeviceFlow.remoteDeviceDetails(deviceId = deviceId)
    }

    fun checkForMandatoryUpdate(linkedDevice: LinkedDevice) {
        // The == true check treats a null firmwareInfo as not mandatory, so nothing is asked. The
        // confirmation is requested with the dashboard as its origin.
        if (linkedDevice.firmwareInfo?.isMandatory == true) {
            // Each call while the update is mandatory asks for confirmation again.
            remoteSOSDeviceFlow.updateConfirmation(
                DefaultRemoteSOSDeviceFlow.RemoteDeviceUpdateOrigin.REMOTE_DEVICE_DASHBOARD_SCREEN,
                true
            )
        }
    }

    fun onWarningCardClicked() {
        // Bluetooth is checked first. With both off, the Bluetooth settings open. Only once
        // Bluetooth is on does a missing location-always permission open the app settings. With
        // both true, the click does nothing.
        if (!isBluetoothOn) {
            coordinator.openBluetoothSettings()
        } else if (!isLocationAlwaysPermissionGranted) {
            coordinator.openAppSettings()
        }
    }

    fun checkRequirements() {
        // Assigning value goes through LiveData.setValue, so this must run on the main thread.
        isRedCardVisible.value = !remoteDeviceUtils.areRemoteDeviceRequirementsMet()
    }
}
