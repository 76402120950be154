/*
 * Turns each event reported by a button Remote into app-level effects: a BLEEvent on the button
 * flow, an updated LinkedDevice, analytics tracking, and, for a double click, an SOS button event.
 * The linked device is replaced with a new LinkedDevice rather than changed in place. The new
 * value keeps id and name and takes battery, signal and firmware from the remote. CONNECTED and
 * VERSION_INCOMPATIBLE end a pending link wait by resuming linkedDeviceContinuation with null and
 * then clearing it.
 */
package com.pelderix.juno.services.bleService

import android.Manifest
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.utils.ADTResult
import com.fenravan.able.devices.EventType
import com.fenravan.able.devices.Remote
import kotlin.coroutines.resume

import timber.log.Timber

internal suspend fun BLEServiceDefault.handleEvent(
    eventType: EventType,
    iRemote: Remote,
) {
    when (eventType) {
        EventType.CLICK_SINGLE -> {
            _buttonEventEmitter.emit(BLEEvent.ClickSingle())
        }

        EventType.CLICK_DOUBLE -> {
            Timber.tag("BLEService").i("CLICK_DOUBLE STARTED REQUEST")
            // If an SOS is already in progress, subscribers get an EventOnGoing error instead of a
            // second SOS start; every ClickDouble carries isTesting, which is also passed to sos
            // as softwareButton.
            if (isUserInASOS()) {
                Timber.tag("BLEService").i("REQUEST ERROR EVENT ONGOING")
                _buttonEventEmitter.emit(
                    BLEEvent.ClickDouble(
                        result = ADTResult.error(ADTError.Validation.EventOnGoing()),
                        testing = isTesting,
                    )
                )
                return
            }

            // Without location permission no button event is started, and the error names
            // ACCESS_FINE_LOCATION.
            if (permissionsService.isLocationPermissionGranted().not()) {
                _buttonEventEmitter.emit(
                    BLEEvent.ClickDouble(
                        result = ADTResult.error(ADTError.PermissionsError(Manifest.permission.ACCESS_FINE_LOCATION)),
                        testing = isTesting,
                    )
                )
                Timber.tag("BLEService").i("CLICK_DOUBLE ERROR NO PERMISSIONS")
                return
            }

            // Success and failure are both forwarded unchanged in ClickDouble; the when only
            // chooses the log line.
            sos.startButtonEvent(softwareButton = isTesting).also {
                when (it) {
                    is ADTResult.Success -> Timber.tag("BLEService").i("Event succeed")
                    is ADTResult.Failure -> Timber.tag("BLEService").i("Event failed ${it.error.message}")
                }

                _buttonEventEmitter.emit(
                    BLEEvent.ClickDouble(
                        result = it,
                        testing = isTesting,
                    )
                )
            }
        }

        EventType.CLICK_HOLD -> {
            _buttonEventEmitter.emit(BLEEvent.ClickHold())
        }

        EventType.CLICK_HOLD_RELEASE -> {
            _buttonEventEmitter.emit(BLEEvent.ClickHoldRelease())
        }

        EventType.DISCONNECTED -> {
            _buttonEventEmitter.emit(BLEEvent.Disconnected())
            Timber.tag("BLEService").i("EVENT RECEIVED: DEVICE DISCONNECTED")
            // A disconnect is counted in analytics as the button going out of range.
            analyticsServiceContainer.track(AnalyticsEvent.Regular(
                kochavaAnalyticsEvents = KochavaAnalyticsEvents.BUTTON_DEVICE_OUT_OF_RANGE
            ))

            // Battery and signal are unknown while the device is out of range
            _linkedDevice.value?.also { device ->
                val modifiedDevice = LinkedDevice(
                    id = device.id,
                    name = device.name,
                    batteryLevel = -1,
                    signalStrength = -1,
                    firmwareInfo = iRemote.getFirmwareInfo(),
                )
                _linkedDevice.emit(modifiedDevice)
            }
        }

        EventType.CONNECTED -> {
            Timber.tag("BLEService").i("EVENT RECEIVED: DEVICE CONNECTED")
            _buttonEventEmitter.emit(BLEEvent.Connected())
            // A non-null result from loadLinkedDevice goes to handleDeviceLoadError, and the steps
            // below run either way.
            loadLinkedDevice()?.also { handleDeviceLoadError(it) }
            // A non-null update value means a firmware update was under way, so this connection is
            // reported as the upgraded device.
            if (_updateEventEmitter.value != null) {
                Timber.tag("BLEService").i("UPGRADE COMPLETED")
                _updateEventEmitter.emit(BLEFirmwareEvent.UpgradedDeviceConnected())
            }

            // A continuation may be resumed only once, so it is cleared at once and a later
            // CONNECTED cannot resume it again.
            linkedDeviceContinuation?.resume(null)
            linkedDeviceContinuation = null
        }

        EventType.RSSI -> {
            _buttonEventEmitter.emit(BLEEvent.RSSI())
            // The RSSI event is already emitted; the device is refreshed only if one is linked and
            // this remote's uid matches its id.
            val oldDevice = _linkedDevice.value ?: return
            Timber.tag("BLEService").i("EventType.RSSI Received")
            if (iRemote.uid != oldDevice.id) return

            val newDevice = LinkedDevice(
                id = oldDevice.id,
                name = oldDevice.name,
                batteryLevel = getBatteryLevel(iRemote),
                signalStrength = getSignalStrength(iRemote),
                firmwareInfo = iRemote.getFirmwareInfo(),
            )

            _linkedDevice.emit(newDevice)
        }

        EventType.BATTERY -> {
            _buttonEventEmitter.emit(BLEEvent.Battery())
            Timber.tag("BLEService").i("EVENT RECEIVED: EventType.BATTERY")
            // Same guards as RSSI: readings from a remote that is not the linked one are ignored.
            val oldDevice = _linkedDevice.value ?: return
            if (iRemote.uid != oldDevice.id) return

            val newDevice = LinkedDevice(
                id = oldDevice.id,
                name = oldDevice.name,
                batteryLevel = getBatteryLevel(iRemote),
                signalStrength = getSignalStrength(iRemote),
                firmwareInfo = iRemote.getFirmwareInfo(),
            )
            _linkedDevice.emit(newDevice)
        }

        EventType.VERSION_INCOMPATIBLE -> {
            Timber.tag("BLEService").i("EVENT RECEIVED: EventType.VERSION_INCOMPATIBLE")
            // Here the device is built entirely from the remote, with no existing link or uid
            // match needed, and it is stored before VersionIncompatible is emitted.
            val newDevice = LinkedDevice(
                id = iRemote.uid,
                name = iRemote.name,
                batteryLevel = getBatteryLevel(iRemote),
                signalStrength = getSignalStrength(iRemote),
                firmwareInfo = iRemote.getFirmwareInfo(),
            )
            _linkedDevice.emit(newDevice)
            _buttonEventEmitter.emit(BLEEvent.VersionIncompatible())
            // As on CONNECTED, the link wait completes with null, not with an error.
            linkedDeviceContinuation?.resume(null)
            linkedDeviceContinuation = null
        }

        else -> {}
    }
}
