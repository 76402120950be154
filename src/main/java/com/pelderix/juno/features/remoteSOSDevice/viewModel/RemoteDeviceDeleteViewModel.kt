/*
 * Asks the BLE service to remove the managed remote when delete is confirmed, then closes the
 * dialog and either reports success to the remote SOS device flow or passes the error's message to
 * the error dialog callback.
 */
package com.pelderix.juno.features.remoteSOSDevice.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.services.bleService.BLEService
import com.pelderix.juno.services.navigation.RemoteSOSDeviceFlow
import kotlinx.coroutines.launch

class RemoteDeviceDeleteViewModel(
    private val remoteSOSDeviceFlow: RemoteSOSDeviceFlow,
    private val bleService: BLEService
): ViewModel() {

    var onDismissDialog: (()-> Unit)? = null
    var onShowErrorDialog: ((String?)-> Unit)? = null

    fun onDeleteDeviceClicked() {
        viewModelScope.launch {
            val error = bleService.removeManagedRemote()
            // The dialog is dismissed before either branch, so success navigation and the error
            // dialog both start with it closed.
            onDismissDialog?.invoke()
            if (error == null) {
                remoteSOSDeviceFlow.deleteSuccessful()
            } else {
                onShowErrorDialog?.invoke(error.message)
            }
        }
    }
}
