/*
 * Holds the state for renaming the linked remote device. The name field starts from the linked
 * device's current name, and each edit is classed as an InputEditTextState. A rename click goes
 * straight back when the name is unchanged; otherwise it sends the new name through BLEService
 * inside viewModelScope. The three optional callbacks let the screen show a progress dialog, show
 * an error and close the dialog. No dialog appears for any callback left null.
 */
package com.pelderix.juno.features.remoteSOSDevice.viewModel

import android.annotation.SuppressLint

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelderix.juno.services.bleService.BLEService
import com.pelderix.juno.services.navigation.RemoteSOSDeviceFlow
import com.pelderix.juno.util.InputEditTextState
import com.pelderix.juno.util.RegExValues

import kotlinx.coroutines.launch

@SuppressLint("LogNotTimber")
class RemoteDeviceRenameViewModel(
    private val bleService: BLEService,
    private val remoteSOSDeviceFlow: RemoteSOSDeviceFlow
) : ViewModel() {

    companion object {
        private const val TAG = "RemoteDeviceRenameVM"
    }

    var onShowProgressDialog: (()->Unit)? = null
    var onShowErrorDialog: ((message: String?)->Unit)? = null
    var onCloseProgressDialog: (()->Unit)? = null

    val nameState: MutableLiveData<InputEditTextState>
    val remoteDeviceName: MutableLiveData<String>

    init {
       // With no linked device or no name, the field starts empty, and isSameName compares against
       // the same empty fallback.
       val deviceName = bleService.linkedDevice.value?.name ?: ""
        remoteDeviceName = MutableLiveData(deviceName)
        nameState = MutableLiveData(InputEditTextState.UNVERIFIED)
    }

    fun onRenameClicked() {
        if (isSameName()) {
            remoteSOSDeviceFlow.back()
            return
        }
        viewModelScope.launch {
            // Shows the spinner
            onShowProgressDialog?.invoke()

            // Updates the device name
            val errorMessage = bleService.updateName(remoteDeviceName.value!!)
            // A non-null result counts as a failure, and its message may itself be null.
            // Navigation back still follows whether or not the update failed.
            errorMessage?.let {
                // Something bad happened... shows an error
                onShowErrorDialog?.invoke(it.message)
            }

            // Closes the spinner and navigates back
            onCloseProgressDialog?.invoke()
            remoteSOSDeviceFlow.back()
        }
    }

    fun onCancelClicked() {
        remoteSOSDeviceFlow.back()
    }


    fun remoteDeviceNameValidation(deviceName: String) {
        nameState.value = when {
            deviceName.isEmpty() -> InputEditTextState.UNVERIFIED
            // This is only reached for non-empty names, so clearing the field gives UNVERIFIED
            // rather than INVALID.
            !deviceName.matches(RegExValues.isAlphanumeric) -> InputEditTextState.INVALID
            else -> InputEditTextState.VALID
        }
    }

    private fun isSameName(): Boolean {
        return remoteDeviceName.value == (bleService.linkedDevice.value?.name ?: "")
    }

}
