/*
 * Stands in for the panic button service: operations succeed or fail by fixed rules after fixed
 * delays, with no radio work. The linked device lives in a private nullable field that is mirrored
 * into a StateFlow. Button events and firmware events each have their own flow. linkDevice creates
 * the device and its events, and later calls change or clear it.
 */
package com.pelderix.juno.services.bleService

import com.pelderix.sdk.sos.utils.ADTResult
import com.fenravan.able.devices.EventListener
import com.fenravan.able.devices.EventType
import com.fenravan.able.devices.Remote
import com.fenravan.able.scanning.StatusListener
import com.fenravan.able.scanning.StatusType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

// Mocked BLEService that simulates a linked panic button with fixed delays
class BLEServiceMocked : BLEService, EventListener, StatusListener, CoroutineScope {

    /**
     * Each change assigns this field first and then emits it, so the field and the flow stay
     * equal.
     */
    private var _linkedDevice: LinkedDevice? = null
    /**
     * This starts as null because _linkedDevice is still null when this initializer runs.
     */
    private val _linkedDeviceFlow = MutableStateFlow(_linkedDevice)
    override val linkedDevice: StateFlow<LinkedDevice?>
        get() {
            return _linkedDeviceFlow
        }

    private val _buttonEventEmitter = MutableStateFlow<BLEEvent?>(null)

    override val buttonEventEmitter: StateFlow<BLEEvent?> get() = _buttonEventEmitter

    /**
     * This is read again after the delay, so turning test mode off within three seconds drops the
     * pending click.
     */
    private var isTesting = false
    private var shouldFail = false

    override fun setTestMode(isTesting: Boolean) {
        this.isTesting = isTesting
        // For example, setTestMode(true) followed by setTestMode(false) two seconds later: the
        // coroutine wakes at three seconds, sees false and emits nothing.
        launch {
            kotlinx.coroutines.delay(3000)
            if (!this@BLEServiceMocked.isTesting) {
                return@launch
            }
            _buttonEventEmitter.emit(BLEEvent.ClickDouble(BLEEvent.ClickDouble::class.java.name, ADTResult.success(""), true))
            // This puts the flow back to null, the same resting value that
            // clearButtonEventEmitterState sets.
            _buttonEventEmitter.emit(null)
        }
    }

    override suspend fun updateName(name: String): PanicButtonError? {
        // With no device this fails; otherwise a copy with the same id, battery and signal but the
        // new name replaces it.
        val linkedDevice = _linkedDevice ?: return PanicButtonError.LinkedDeviceNotFound()
        _linkedDevice = LinkedDevice(linkedDevice.id, name, linkedDevice.batteryLevel, linkedDevice.signalStrength)
        _linkedDeviceFlow.emit(_linkedDevice)
        return null
    }

    override suspend fun removeManagedRemote(): PanicButtonError? {
        // Removing twice returns LinkedDeviceNotFound on the second call.
        _linkedDevice ?: return PanicButtonError.LinkedDeviceNotFound()
        _linkedDevice = null
        _linkedDeviceFlow.emit(_linkedDevice)
        return null
    }

    override suspend fun loadLinkedDevice(): PanicButtonError? {
        return null
    }

    override suspend fun discoverDevices(): PanicButtonError? {
        delay(3000)
        return null
    }

    override suspend fun linkDevice(): PanicButtonError? {
        // This takes about six seconds in all: the device appears after three, and the two events
        // follow three seconds later.
        delay(3000)
        _linkedDevice = LinkedDevice(id = "1234567890", name = "My Button 1", batteryLevel = 0, signalStrength = 0, FirmwareInfo(firmwareVersion = "3.2.0", firmwareUpdate = "3.3.0", isMandatory = false, isUpgradable = true) )
        _linkedDeviceFlow.emit(_linkedDevice)
        delay(3000)
        _buttonEventEmitter.emit(BLEEvent.Connected())
        _updateEventEmitter.emit(BLEFirmwareEvent.UpgradedDeviceConnected())
        return null
    }

    override suspend fun updateDevice() : PanicButtonError? {
        delay(3000)
        // Alternates between a failed and a successful update on each call
        shouldFail = !shouldFail
        // shouldFail starts false, so the first call fails, the second succeeds and the third
        // fails again.
        if (shouldFail){
            return PanicButtonError.DeviceUpdateFailed()
        }
        // The whole device is replaced, so a name set through updateName is lost.
        // firmwareUpdate becomes null, unlike the "3.3.0" set by linkDevice.
        _linkedDevice = LinkedDevice(id = "1234567890", name = "My Button 1", batteryLevel = 0, signalStrength = 0, FirmwareInfo(firmwareVersion = "3.2.0", firmwareUpdate = null, isMandatory = false, isUpgradable = true) )
        _linkedDeviceFlow.emit(_linkedDevice)
        return null
    }

    override suspend fun sleepDevice(): PanicButtonError? {
        return null
    }

    override suspend fun updateCompleted() {
        // This resets the firmware event, such as the UpgradedDeviceConnected left by linkDevice.
        _updateEventEmitter.emit(null)
    }

    /**
     * Each access builds a new Job, so every launch from setTestMode gets its own parent.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + Job()

    /**
     * The listener callbacks ignore their input; events come only from the methods above.
     */
    override fun onRemoteScanned(remote: Remote) {  }

    override fun onEvent(et: EventType, iRemote: Remote) {  }

    override fun onStatus(st: StatusType) {  }

    override val isServiceRunning = true

    override fun startBackgroundMonitoring() {
    }

    override fun stopBackgroundMonitoring() {
    }

    override fun startForegroundMonitoring() {
    }

    override fun stopForegroundMonitoring() {
    }

    override fun clearButtonEventEmitterState() {
        // This assigns value directly, so it needs no coroutine.
        _buttonEventEmitter.value = null
    }

    private val _updateEventEmitter = MutableStateFlow<BLEFirmwareEvent?>(null)

    override val updateEventEmitter: StateFlow<BLEFirmwareEvent?> get() = _updateEventEmitter

    /**
     * This is not part of BLEService; the event stays until updateCompleted clears it.
     */
    suspend fun updateEventEmitterState(event: BLEFirmwareEvent) {
        delay(3000)
        _updateEventEmitter.emit(event)
    }

    override fun updateRSSIRequirements(isActiveRequired: Boolean) {
    }
}
