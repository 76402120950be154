/*
 * Contract for the BLE device layer: state exposed as StateFlows, paired start and stop calls for
 * foreground and background monitoring, and suspending device operations returning a nullable
 * PanicButtonError.
 */
package com.pelderix.juno.services.bleService

import com.fenravan.able.devices.EventListener
import com.fenravan.able.scanning.StatusListener

import kotlinx.coroutines.flow.StateFlow

/**
 * An implementation also takes the library's device and scan status callbacks.
 */
interface BLEService : EventListener, StatusListener {

    val updateEventEmitter: StateFlow<BLEFirmwareEvent?>
    val buttonEventEmitter: StateFlow<BLEEvent?>

    val linkedDevice: StateFlow<LinkedDevice?>

    val isServiceRunning: Boolean

    fun startForegroundMonitoring()
    fun stopForegroundMonitoring()

    fun startBackgroundMonitoring()
    fun stopBackgroundMonitoring()

    suspend fun discoverDevices(): PanicButtonError?
    suspend fun linkDevice(): PanicButtonError?

    suspend fun loadLinkedDevice() : PanicButtonError?

    suspend fun updateDevice() : PanicButtonError?
    suspend fun updateName(
        newName: String
    ) : PanicButtonError?

    suspend fun updateCompleted()
    suspend fun sleepDevice() : PanicButtonError?
    suspend fun removeManagedRemote() : PanicButtonError?

    fun updateRSSIRequirements(rssiErrorEnabled : Boolean)

    fun setTestMode(isTestMode : Boolean)

    /**
     * StateFlow replays its current value to each new collector, so a held button event reaches
     * late collectors too.
     */
    fun clearButtonEventEmitterState()


}
