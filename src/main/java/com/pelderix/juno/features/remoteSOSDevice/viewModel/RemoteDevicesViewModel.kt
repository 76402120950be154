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
    var isBluetoothOn = false
    var isLocationAlwaysPermissionGranted = false
    val isRedCardVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    val remoteDevicesInfo = listOf(
        RemoteDevicesInfoAdapter.RemoteDevicesInfo(
            iconRes = R.drawable.ic_question_mark_circle,
            infoRes = R.string.remote_device_info_tutorial,
            targetUrl = "https://help.example/device-faq.html"
        ),
        RemoteDevicesInfoAdapter.RemoteDevicesInfo(
            iconRes = R.drawable.ic_feedback,
            infoRes = R.string.remote_device_info_questions,
            targetUrl = "https://forms.office.com/Pages/ResponsePage.aspx?id=FORM_ID_PLACEHOLDER"
        )
    )
    
    fun onBackClicked() {
        remoteSOSDeviceFlow.back()
    }

    fun onAddDeviceClicked() {
        remoteSOSDeviceFlow.setup(isManualSetup = false)
    }

    fun onRemoteDevicesInfoClick(url: String) {
        coordinator.webView(url)
    }

    fun onRemoteDeviceClicked(deviceId: String) {
        remoteSOSDeviceFlow.remoteDeviceDetails(remoteDeviceId = deviceId)
    }

    fun checkForMandatoryUpdate(linkedDevice: LinkedDevice) {
        // A missing firmwareInfo or a null isMandatory counts as not mandatory, so nothing
        // happens.
        if (linkedDevice.firmwareInfo?.isMandatory == true) {
            // fromOnResume is always true here, so this is meant to be called from a resume path.
            // Each call while the flag is set asks for confirmation again.
            remoteSOSDeviceFlow.updateConfirmation(
                remoteDeviceUpdateOrigin = DefaultRemoteSOSDeviceFlow.RemoteDeviceUpdateOrigin.REMOTE_DEVICE_DASHBOARD_SCREEN,
                fromOnResume = true
            )
        }
    }

    fun onWarningCardClicked() {
        // Bluetooth is checked first. When both flags are true, the click does nothing. Both flags
        // are set from outside and only choose which settings screen opens.
        if (!isBluetoothOn) {
            coordinator.openBluetoothSettings()
        } else if (!isLocationAlwaysPermissionGranted) {
            coordinator.openAppSettings()
        }
    }

    fun checkRequirements() {
        // The card is visible exactly when the requirements are not met. It is driven by
        // remoteDeviceUtils, not by isBluetoothOn or isLocationAlwaysPermissionGranted.
        isRedCardVisible.value = !remoteDeviceUtils.areRemoteDeviceRequirementsMet()
    }
}
