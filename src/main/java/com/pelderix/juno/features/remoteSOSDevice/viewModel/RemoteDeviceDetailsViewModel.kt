/*
 * Drives the remote SOS device details screen from a LinkedDevice. Each call to
 * updateDeviceDetails puts the device's id and name into LiveData and sends battery and signal
 * rows, built by RemoteDeviceUtils, to the details adapter callback. It also sets each editor
 * row's enabled state and hands the rows to the editor adapter callback. The four editor rows are
 * kept in a fixed order that onEditorClicked maps back to flow calls, so the list and the when
 * branches must change together.
 */
package com.pelderix.juno.features.remoteSOSDevice.viewModel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelderix.juno.R
import com.pelderix.juno.features.remoteSOSDevice.adapter.RemoteDeviceDetailsAdapter.RemoteDeviceDetail
import com.pelderix.juno.features.remoteSOSDevice.adapter.RemoteDeviceEditorAdapter.RemoteDeviceEditor
import com.pelderix.juno.features.remoteSOSDevice.utils.RemoteDeviceUtils
import com.pelderix.juno.services.bleService.LinkedDevice
import com.pelderix.juno.services.bleService.SignalStrengthLevel
import com.pelderix.juno.services.bleService.signalLevel
import com.pelderix.juno.services.navigation.DefaultRemoteSOSDeviceFlow.RemoteDeviceUpdateOrigin
import com.pelderix.juno.services.navigation.RemoteSOSDeviceFlow

@SuppressLint("LogNotTimber")
class RemoteDeviceDetailsViewModel(
    private val remoteSOSDeviceFlow: RemoteSOSDeviceFlow,
    private val remoteDeviceUtils: RemoteDeviceUtils
): ViewModel() {
    
    /**
     * Both start as empty strings and are only filled by updateDeviceDetails.
     */
    var remoteDeviceId: MutableLiveData<String> = MutableLiveData("")
    var remoteDeviceName: MutableLiveData<String> = MutableLiveData("")
    
    /**
     * These same objects are changed in place by updateEditorActions, so getRemoteDeviceEditors
     * returns the latest enabled state and firmware info.
     */
    private val remoteDeviceEditors = listOf(
        RemoteDeviceEditor(R.drawable.ic_pencil, R.string.rename_remote_device, true),
        RemoteDeviceEditor(R.drawable.ic_test_device, R.string.test_device, true),
        RemoteDeviceEditor(R.drawable.ic_refresh_large, R.string.firmware_updates_remote_device, true),
        RemoteDeviceEditor(R.drawable.ic_bin_white, R.string.delete_remote_device, true)
    )

    var onUpdateDeviceDetailsAdapter: ((devices: List<RemoteDeviceDetail>)-> Unit)? = null
    var onUpdateDeviceEditorAdapter: ((devices: List<RemoteDeviceEditor>)-> Unit)? = null

    fun getRemoteDeviceEditors(): List<RemoteDeviceEditor> {
        return remoteDeviceEditors
    }

    fun onBackClicked() {
        remoteSOSDeviceFlow.back()
    }

    fun onCloseClicked() {
        remoteSOSDeviceFlow.end()
    }

    fun updateDeviceDetails(remoteDevice: LinkedDevice) {
        updateRemoteDeviceDetails(remoteDevice)
        updateEditorActions(remoteDevice)
    }

    private fun updateEditorActions(device: LinkedDevice) {
        remoteDeviceEditors.forEachIndexed { index, it ->
            // Make all options except delete to be only enabled when the device is in range
            var enabled = index == remoteDeviceEditors.lastIndex
            // Example: an out-of-range device leaves only index 3 (delete) enabled, and any other
            // signal level enables all four rows.
            if (signalLevel(device.signalStrength) != SignalStrengthLevel.OUT_OF_RANGE) {
                enabled = true
            }
            it.isEnabled = enabled
            // Only the firmware row at position 2 receives firmwareInfo, so this index must match
            // the list order above and branch 2 of onEditorClicked.
            if (index == 2) { // update
                it.firmwareInfo = device.firmwareInfo
            }
        }
        // If no callback is set yet, nothing is sent, but the rows still keep the new state.
        onUpdateDeviceEditorAdapter?.invoke(remoteDeviceEditors)
    }

    private fun updateRemoteDeviceDetails(device: LinkedDevice) {
        remoteDeviceId.value = device.id
        remoteDeviceName.value = device.name
        onUpdateDeviceDetailsAdapter?.invoke(
            remoteDeviceUtils.getRemoteDeviceDetails(device.batteryLevel, device.signalStrength)
        )
    }

    /**
     * Positions outside 0 to 3 fall through and do nothing.
     */
    fun onEditorClicked(i: Int) {
        when (i) {
            0 -> remoteSOSDeviceFlow.renameDevice()
            1 -> remoteSOSDeviceFlow.testDevice()
            2 -> remoteSOSDeviceFlow.updateDevice(RemoteDeviceUpdateOrigin.REMOTE_DEVICE_DETAILS_SCREEN)
            3 -> remoteSOSDeviceFlow.deleteDevice()
        }
    }

    /**
     * Only a mandatory flag of true opens the update confirmation. A null firmwareInfo or a false
     * flag leaves the screen as it is.
     */
    fun checkForMandatoryUpdate(linkedDevice: LinkedDevice) {
        if (linkedDevice.firmwareInfo?.isMandatory == true) {
            remoteSOSDeviceFlow.updateConfirmation(RemoteDeviceUpdateOrigin.REMOTE_DEVICE_DETAILS_SCREEN, true)
        }
    }

    companion object {
        private const val TAG = "RemoteDeviceDetailsVM"
    }
}
