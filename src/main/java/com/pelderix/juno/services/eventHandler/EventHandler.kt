/*
 * Declares how the app reacts to lifecycle and SOS events, and exposes SOS cancellation and BLE
 * error state as StateFlows for observers.
 */
package com.pelderix.juno.services.eventHandler

import com.pelderix.sdk.sos.model.ADTError
import kotlinx.coroutines.flow.StateFlow

interface EventHandler {
    fun updateAppForeground(isForeground: Boolean)
    fun onEventCancelled()
    fun onCancelledFeedBackProvided()
    val onSOSCancelledEvent: StateFlow<Boolean>
    val bleEventError: StateFlow<ADTError?>
    fun onAppInit()
    fun onBLEEventHandled()
}
