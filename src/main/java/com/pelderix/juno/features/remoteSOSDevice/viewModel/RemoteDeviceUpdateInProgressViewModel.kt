/*
 * Drives the screen shown while a remote device's firmware updates. updateDevice runs the
 * Bluetooth update in a coroutine and moves the flow to the almost-done or error step, depending
 * on whether an error came back. onUpdateEventEmitter then turns later firmware events into
 * completion or error, and only logs anything else. The click handlers either restart the update
 * from its stored origin or skip it.
 */
package com.pelderix.juno.features.remoteSOSDevice.viewModel

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.bleService.BLEFirmwareEvent
import com.pelderix.juno.services.bleService.BLEService
import com.pelderix.juno.services.navigation.RemoteSOSDeviceFlow
import kotlinx.coroutines.launch

@SuppressLint("LogNotTimber")
class RemoteDeviceUpdateInProgressViewModel(
    private val bleService: BLEService,
    private val remoteSOSDeviceFlow: RemoteSOSDeviceFlow,
    private val analyticsServiceContainer: AnalyticsServiceContainer,
) : ViewModel() {
    var isMandatory: Boolean? = false
    fun updateDevice() {
        viewModelScope.launch {
            // The coroutine waits here for the service. A null result moves the flow to the
            // almost-done step, and any non-null error moves it to the error step. The coroutine
            // runs in viewModelScope, so it is cancelled if the ViewModel is cleared first, and no
            // navigation happens then.
            val error = bleService.updateDevice()
            if (error == null) {
                remoteSOSDeviceFlow.updateAlmostDone()
            } else {
                remoteSOSDeviceFlow.updateError()
            }
        }
    }

    fun onUpdateEventEmitter(event: BLEFirmwareEvent?) {
        // The when covers a null event too, which falls into the else branch and is only logged.
        when (event) {
            is BLEFirmwareEvent.UpgradedDeviceConnected -> {
                remoteSOSDeviceFlow.updateCompleted()
            }

            is BLEFirmwareEvent.UpgradeError -> remoteSOSDeviceFlow.updateError()
            else -> {
                Log.d(TAG, "bleService.updateEventEmitter called event = $event")
            }
        }
    }

    fun onUpdateDeviceClicked() {
        // Reuses the origin already stored on the flow instead of choosing one here.
        remoteSOSDeviceFlow.updateDevice(remoteSOSDeviceFlow.remoteDeviceUpdateOrigin)
    }

    fun onSkipUpdateClicked() {
        val event = AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.BUTTON_OPTIONAL_UPDATE_SKIPPED)
        analyticsServiceContainer.track(event)
        // Skipping still finishes the flow with isUpdateSuccessful set to true, even though no
        // update ran.
        remoteSOSDeviceFlow.finishUpdate(isUpdateSuccessful = true)
    }

    companion object {
        /**
         * At 21 characters, the tag stays within the 23-character limit that older Android
         * versions enforce for log tags.
         */
        private const val TAG = "DevUpdateInProgressVM"
    }

}
