/*
 * Backs the screen shown when a remote device update ends. The button label depends on whether the
 * update was started from the setup flow. Every close or done action tells BLEService the update
 * is over, and only then finishes the flow with a success flag. Trying again restarts the update
 * with the same origin it had before.
 */
package com.pelderix.juno.features.remoteSOSDevice.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelderix.juno.R
import com.pelderix.juno.services.bleService.BLEService
import com.pelderix.juno.services.navigation.DefaultRemoteSOSDeviceFlow
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.RemoteSOSDeviceFlow

import kotlinx.coroutines.launch

class RemoteDeviceUpdateCompletedViewModel(
    val remoteSOSDeviceFlow: RemoteSOSDeviceFlow,
    private val bleService: BLEService,
    private val coordinator: NavCoordinator
) : ViewModel() {

    /**
     * The text is chosen once, at construction. It shows Continue when the origin is
     * REMOTE_DEVICE_SETUP_FLOW and All Done for any other origin.
     */
    var buttonText: MutableLiveData<Int> = MutableLiveData(
        if (remoteSOSDeviceFlow.remoteDeviceUpdateOrigin == DefaultRemoteSOSDeviceFlow.RemoteDeviceUpdateOrigin.REMOTE_DEVICE_SETUP_FLOW)
            R.string.button_continue
        else
            R.string.button_all_done
    )

    fun onSuccessCloseClicked() {
        finishUpdate(true)
    }

    fun onErrorCloseClicked() {
        finishUpdate(false)
    }

    fun onAllDoneClicked() {
        finishUpdate(true)
    }

    /**
     * updateCompleted runs before finishUpdate within one coroutine, so navigation waits for the
     * BLE call to return. Both success actions pass true, and only the error close passes false.
     */
    private fun finishUpdate(isUpdateSuccess: Boolean){
        viewModelScope.launch {
            bleService.updateCompleted()
            remoteSOSDeviceFlow.finishUpdate(isUpdateSuccess)
        }
    }

    fun onTryAgainClicked() {
        remoteSOSDeviceFlow.updateDevice(remoteSOSDeviceFlow.remoteDeviceUpdateOrigin)
    }

    fun onContactSupportClicked() {
        coordinator.webView("https://forms.office.com/Pages/ResponsePage.aspx?id=YOUR_FORM_ID")
    }
}
