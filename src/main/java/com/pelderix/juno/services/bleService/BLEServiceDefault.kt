/*
 * Bridges a BLE panic-button SDK (TKAble) to the app's BLEService interface, turning the SDK's
 * nullable error returns into PanicButtonError values and exposing the linked device, button
 * events and firmware-update events as StateFlows. The suspend operations call the SDK and either
 * return an error at once or park a Continuation in a field, to be resumed once the SDK reports
 * back. SDK callbacks (onEvent, onStatus, upgrade listener) hop onto Dispatchers.IO inside this
 * class's own scope. Each operation on a linked device looks up its RemoteConfig in
 * tkable.managedRemotes by uid, and many of them re-emit a rebuilt LinkedDevice afterwards.
 * _isServiceRunning tracks whether tkable.start() has succeeded, so the start and stop calls skip
 * repeats.
 */
package com.pelderix.juno.services.bleService

import android.annotation.SuppressLint
import android.content.Context
import com.pelderix.juno.R
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.sdk.sos.adtsos.SOS
import com.pelderix.sdk.sos.model.SOSState
import com.pelderix.sdk.sos.model.TrackMeStatus
import com.pelderix.sdk.sos.model.VideoConferenceStatus
import com.pelderix.sdk.sos.utils.PermissionsService
import com.fenravan.able.devices.EventType
import com.fenravan.able.devices.Remote
import com.fenravan.able.repository.RemoteConfig
import com.fenravan.able.scanning.StatusType
import com.fenravan.able.tkAble.TKAble
import com.fenravan.able.tkAble.TKAbleConfiguration
import com.fenravan.able.utils.AbleError
import com.fenravan.able.utils.AbleResult
import com.fenravan.able.utils.UpdateInfo
import com.fenravan.able.utils.UpgradeListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

/**
 * Acts as its own CoroutineScope, so every launch here shares one Job on the Main dispatcher
 * unless a launch names another dispatcher, as the SDK callbacks do with IO.
 */
@SuppressLint("LogNotTimber")
class BLEServiceDefault(
    internal val tkable: TKAble,
    internal val sos: SOS,
    private val context: Context,
    private val appContext: AppContext,
    internal val permissionsService: PermissionsService,
    internal val analyticsServiceContainer: AnalyticsServiceContainer,
) : BLEService, CoroutineScope {
    companion object {
        private const val TAG = "BLEService"
    }

    /**
     * Parent of every coroutine launched from this class; cancelling it cancels all of them
     * together.
     */
    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Each of these flows starts at null, and null means "nothing to report"; release() and
     * updateCompleted() reset them back to null.
     */
    internal val _updateEventEmitter = MutableStateFlow<BLEFirmwareEvent?>(null)
    /**
     * linkDevice() reads only the first entry, so the list order decides which remote gets linked.
     */
    internal val scannedDevices = MutableStateFlow<List<Remote>>(emptyList())
    internal val _buttonEventEmitter = MutableStateFlow<BLEEvent?>(null)
    internal val _linkedDevice = MutableStateFlow<LinkedDevice?>(null)
    /**
     * The three continuations each hold one suspended caller. A second call before the first is
     * resumed overwrites the field, and the earlier caller is then no longer reachable from here.
     */
    internal var discoverDevicesContinuation: Continuation<PanicButtonError?>? = null
    internal var linkedDeviceContinuation: Continuation<PanicButtonError?>? = null
    internal var updateDeviceContinuation: Continuation<PanicButtonError?>? = null

    internal var isTesting = false
    /**
     * Set only after tkable.start() returns no error, and cleared only after tkable.stop() returns
     * without throwing.
     */
    private var _isServiceRunning = false

    internal var wasUpdateMandatory = false

    override val linkedDevice: StateFlow<LinkedDevice?>
        get() = _linkedDevice

    override val buttonEventEmitter: StateFlow<BLEEvent?>
        get() = _buttonEventEmitter

    override val updateEventEmitter: StateFlow<BLEFirmwareEvent?>
        get() = _updateEventEmitter

    override val isServiceRunning: Boolean get() {
        return _isServiceRunning
    }

    override suspend fun discoverDevices(): PanicButtonError? {
        // A null result from discoverRemotes leads to suspending until discoverDevicesContinuation
        // is resumed; a non-null result is mapped and returned without suspending.
        return when (val result = tkable.discoverRemotes()) {
            null -> suspendCoroutine { continuation ->
                discoverDevicesContinuation = continuation
            }

            else -> result.mapToPanicButtonError()
        }
    }

    /**
     * Blocks only on explicit incompatibility, either a successful status of NOT_COMPATIBLE or a
     * NotCompatible failure. Any other failure is treated as no obstacle and yields null.
     */
    private fun canDeviceBeUpdated(remote: Remote): PanicButtonError? {
        return when (val info = remote.updateStatus) {
            is AbleResult.Success -> when (info.value) {
                UpdateInfo.NOT_COMPATIBLE -> PanicButtonError.WirelessUpgradeUnavailable("Update not available for device")
                else -> null
            }

            is AbleResult.Failure -> when (info.error) {
                is AbleError.NotCompatible -> PanicButtonError.WirelessUpgradeUnavailable(info.error.message)
                else -> null
            }
        }
    }

    override suspend fun linkDevice(): PanicButtonError? {
        // Linking happens only after a discovery has filled scannedDevices; an empty list fails
        // fast with DeviceNotFound.
        val device = this.scannedDevices.value.firstOrNull() ?: return PanicButtonError.DeviceNotFound()

        // Refuses to link a remote that can never take a wireless upgrade, before any SDK linking
        // call is made.
        canDeviceBeUpdated(remote = device)?.let {
            return it
        }

        // Same pattern as discoverDevices: a null SDK result means the outcome arrives later
        // through linkedDeviceContinuation.
        return when (val result = tkable.addManagedRemote(device)) {
            null -> suspendCoroutine { continuation ->
                linkedDeviceContinuation = continuation
            }

            else -> result.mapToPanicButtonError()
        }
    }

    override suspend fun updateName(name: String): PanicButtonError? {
        val deviceInfo = this.linkedDevice.value ?: return PanicButtonError.DeviceNotLinked()

        // The linked device only holds an id; the live RemoteConfig is found again by matching
        // record.uid, and a stale id is reported as DeviceNotLinked.
        val config = tkable.managedRemotes.find {
            it.record.uid == deviceInfo.id
        } ?: return PanicButtonError.DeviceNotLinked()

        if (!config.isConnected()) {
            return PanicButtonError.DeviceNotConnected()
        }

        // If config.remote is null, setName is skipped, yet the new name is still emitted below.
        config.remote?.let { remote ->
            val error = remote.setName(name)
            error?.let {
                return error.let {
                    it.mapToPanicButtonError()
                }
            }
        }
        // getSignalStrength(config) is called here for its value, but it also records an
        // out-of-range analytics event when the remote is unreachable.
        _linkedDevice.emit(
            LinkedDevice(
                id = deviceInfo.id,
                name = name,
                batteryLevel = getBatteryLevel(config),
                signalStrength = getSignalStrength(config),
                firmwareInfo = config.remote?.let { it.getFirmwareInfo() },
            ),
        )

        return null
    }

    /**
     * True while a video session exists that has neither reached COMPLETED nor received a
     * resolution code. With no session at all, the elvis branch returns false.
     */
    private fun isUserInAVideo(): Boolean {
        val videoSession = sos.videoSession

        return videoSession?.let {
            return@let it.status?.status != VideoConferenceStatus.COMPLETED && it.lastVideoConferenceResolutionCode == null
        } ?: return false
    }

    private fun isUserWaitingForTrackMeResolution(): Boolean {
        val trackMeSession = sos.trackMeSession
        // True when the last dismissed expired session id differs from the current session's id,
        // including when there is no session, since that id is then null.
        val hasSessionExpired = appContext.lastDismissedExpiredTrackMeSessionId != trackMeSession?.info?.id
        val status = trackMeSession?.trackMeStatusFlow?.value

        // Both checks must hold, so an EXPIRED session the user has already dismissed does not
        // count as waiting.
        return status == TrackMeStatus.EXPIRED && hasSessionExpired
    }

    /**
     * Any one of the video, track-me or active SOS-state checks is enough to report the user as in
     * an SOS.
     */
    internal fun isUserInASOS(): Boolean {
        return isUserInAVideo() || isUserWaitingForTrackMeResolution() || isUserWaitingForTrackMeResolution() || sos.state == SOSState.ACTIVE
    }

    override fun onEvent(eventType: EventType, iRemote: Remote) {
        Timber.tag(TAG).i("EVENT RECEIVED: $eventType")

        // The SDK callback returns at once; handleEvent runs later on IO, so events can be
        // processed after onEvent has returned.
        this@BLEServiceDefault.launch(
            Dispatchers.IO,
        ) {
            handleEvent(eventType, iRemote)
        }
    }

    override fun clearButtonEventEmitterState() {
        _buttonEventEmitter.value = null
    }

    override fun onRemoteScanned(remote: Remote) {
        Timber.tag(TAG).i("REMOTE DEVICE FOUND WILL STOP SEARCHING FOR OTHERS")
        // Discovery stops on the first scanned remote, which fits linkDevice() using only the
        // first scanned entry. A stop failure is logged and otherwise ignored.
        tkable.stopDiscovery()?.let {
            Timber.tag(TAG).i("UNABLE TO STOP RECOVERY ISSUE: ${it.message}")
        }
    }

    internal suspend fun handleDeviceLoadError(error: PanicButtonError) {
        Timber.tag(TAG).e("Error while loading device: ${error.message}")

        // Only SDKNotRunning is retried: start the SDK, then reload once. A reload that still
        // returns SDKNotRunning is not retried again.
        when (error) {
            is PanicButtonError.SDKNotRunning -> {
                startForegroundMonitoring()
                // Errors other than SDKNotRunning from the reload recurse into this method and
                // reach the else branch, which only logs them, so the recursion goes at most one
                // level deep.
                loadLinkedDevice()?.takeIf { it !is PanicButtonError.SDKNotRunning }?.let {
                    handleDeviceLoadError(it)
                }
            }

            else -> Timber.tag(TAG).i("UNABLE TO RECOVER FROM ERROR")
        }
    }

    override fun onStatus(status: StatusType) {
        this@BLEServiceDefault.launch(Dispatchers.IO) {
            handleStatus(status)
        }
    }

    override suspend fun removeManagedRemote(): PanicButtonError? {
        val linkedDevice = this.linkedDevice.value ?: return PanicButtonError.DeviceNotLinked()

        // A null result means removal succeeded, so all local flows are cleared through release().
        return when (val result = tkable.removeManagedRemote(linkedDevice.id)) {
            null -> {
                release()
                null
            }

            else -> when (
                val error = result.mapToPanicButtonError()
            ) {
                is PanicButtonError.RemoteNotFoundError -> {
                    release()
                    null
                }

                else -> error
            }
        }
    }

    override suspend fun sleepDevice(): PanicButtonError? {
        val deviceInfo = this.linkedDevice.value ?: return PanicButtonError.DeviceNotLinked()

        val config = tkable.managedRemotes.find {
            it.record.uid == deviceInfo.id
        } ?: return PanicButtonError.DeviceNotLinked()

        if (!config.isConnected()) {
            return PanicButtonError.DeviceNotConnected()
        }

        config.remote?.let { remote ->
            val error = remote.sleep()
            error?.let {
                // On a sleep error, the function returns before emitting, so the linked device
                // state stays unchanged.
                return error.let {
                    it.mapToPanicButtonError()
                }
            }
        }

        // signalStrength is forced to -1, the same marker the getSignalStrength helpers return for
        // an unreachable device.
        _linkedDevice.emit(
            LinkedDevice(
                id = deviceInfo.id,
                name = deviceInfo.name,
                batteryLevel = getBatteryLevel(config),
                signalStrength = -1,
                firmwareInfo = config.remote?.let { it.getFirmwareInfo() },
            ),
        )

        return null
    }

    override fun setTestMode(isTesting: Boolean) {
        this.isTesting = isTesting
    }

    private fun getUpgradeListener(): UpgradeListener {
        // Every callback only logs and forwards to an upgrade*Suspend helper on IO; the remote
        // argument and the progress value are not used.
        return object : UpgradeListener {
            override fun upgradeError(remote: RemoteConfig, error: AbleError) {
                Timber.tag(TAG).i("UPGRADE FAILED: ${error.message}")

                launch(Dispatchers.IO) {
                    upgradeErrorSuspend(error)
                }
            }

            override fun upgradeFinished(remote: RemoteConfig) {
                Timber.tag(TAG).i("UPGRADE FINISHED")

                launch(Dispatchers.IO) {
                    upgradeFinishedSuspend()
                }
            }

            override fun upgradeProgress(remote: RemoteConfig, progress: Int) {
                Timber.tag(TAG).i("UPGRADE IN PROGRESS")

                launch(Dispatchers.IO) {
                    upgradeProgressSuspend()
                }
            }

            override fun upgradeStarted(remote: RemoteConfig) {
                Timber.tag(TAG).i("UPGRADE STARTED")

                launch(Dispatchers.IO) {
                    upgradeStartedSuspend()
                }
            }

            /**
             * An abort is reported through the error path as an UpgradeError, so callers see it as
             * a failed upgrade.
             */
            override fun upgradeAbort(remote: RemoteConfig) {
                launch(Dispatchers.IO) {
                    upgradeErrorSuspend(AbleError.UpgradeError("Upgrade aborted"))
                }
            }
        }
    }

    override suspend fun updateDevice(): PanicButtonError? {
        val device = this.linkedDevice.value ?: return PanicButtonError.DeviceNotLinked()

        // Recorded before the remote lookup, so it is set even when the lookup then fails with
        // LinkedDeviceNotFound.
        wasUpdateMandatory = device.firmwareInfo?.isMandatory == true

        val config = tkable.managedRemotes.find {
            it.record.uid == device.id
        } ?: return PanicButtonError.LinkedDeviceNotFound()

        // The listener is held in a global SDK configuration and must be installed before
        // upgradeRemote so that the upgrade's callbacks reach this instance. It replaces any
        // listener set earlier.
        TKAbleConfiguration.upgradeListener = getUpgradeListener()

        tkable.upgradeRemote(config)?.let {
            return it.mapToPanicButtonError()
        }

        // Suspends until updateDeviceContinuation is resumed. The upgrade listener only reports
        // through the upgrade*Suspend helpers.
        return suspendCoroutine { continuation ->
            updateDeviceContinuation = continuation
        }
    }

    override suspend fun updateCompleted() {
        Timber.tag(TAG).i("UPDATE COMPLETED")

        // Clears the last firmware event before reloading, so observers do not keep seeing a
        // finished upgrade.
        _updateEventEmitter.emit(null)
        loadLinkedDevice()?.let {
            handleDeviceLoadError(it)
        }
    }

    /**
     * Returns -1 when the config is disconnected or has no remote; otherwise it defers to the
     * Remote overload, which checks connection again.
     */
    private fun getBatteryLevel(config: RemoteConfig): Int {
        if (!config.isConnected()) {
            return -1
        }

        return getBatteryLevel(config.remote ?: return -1)
    }

    internal fun getBatteryLevel(remote: Remote): Int {
        if (!remote.isConnected()) {
            return -1
        }

        return remote.batteryLevel
    }

    private fun getSignalStrength(config: RemoteConfig): Int {
        // The !! relies on the null check in the same condition. When the remote is missing or
        // disconnected, an out-of-range analytics event is tracked and -1 is returned.
        return if (config.remote != null && config.isConnected()) {
            getSignalStrength(config.remote!!)
        } else {
            analyticsServiceContainer.track(
                AnalyticsEvent.Regular(
                    kochavaAnalyticsEvents = KochavaAnalyticsEvents.BUTTON_DEVICE_OUT_OF_RANGE,
                ),
            )

            return -1
        }
    }

    internal fun getSignalStrength(device: Remote): Int {
        if (!device.isConnected()) {
            analyticsServiceContainer.track(
                AnalyticsEvent.Regular(
                    kochavaAnalyticsEvents = KochavaAnalyticsEvents.BUTTON_DEVICE_OUT_OF_RANGE,
                ),
            )

            return -1
        }
        val signal = device.rssi
        // RSSI is negated into a positive number, so a larger value means a weaker signal; for
        // example, an RSSI of -70 is returned as 70 and passed to signalLevel.
        val normalisedSignal = -(signal)
        Timber.tag(TAG).i("getSignalStrength() = $signal")

        // Only LOW_RANGE and OUT_OF_RANGE produce analytics events; every other level is only
        // logged.
        when (val level = signalLevel(normalisedSignal)) {
            SignalStrengthLevel.LOW_RANGE -> {
                Timber.tag(TAG).i("getSignalStrength() = $level")
                analyticsServiceContainer.track(
                    AnalyticsEvent.Regular(
                        kochavaAnalyticsEvents = KochavaAnalyticsEvents.BUTTON_DEVICE_LOW_RANGE,
                    ),
                )
            }

            SignalStrengthLevel.OUT_OF_RANGE -> {
                Timber.tag(TAG).i("getSignalStrength() = $level")
                analyticsServiceContainer.track(
                    AnalyticsEvent.Regular(
                        kochavaAnalyticsEvents = KochavaAnalyticsEvents.BUTTON_DEVICE_OUT_OF_RANGE,
                    ),
                )
            }

            else -> {
                Timber.tag(TAG).i("getSignalStrength() = $level")
            }
        }

        return normalisedSignal
    }

    override suspend fun loadLinkedDevice(): PanicButtonError? {
        Timber.tag(TAG).i("TRYING TO LOAD LINKED DEVICE INFO")
        // Only the first managed remote is treated as the linked one. Having none is not an error:
        // the flow is set to null and null is returned.
        val device = tkable.managedRemotes.firstOrNull() ?: run {
            Timber.tag(TAG).i("NO LINKED DEVICE FOUND")
            _linkedDevice.emit(null)

            return null
        }

        Timber.tag(TAG).i("LINKED DEVICE INFO RETRIEVED")
        if (device.isConnected()) {
            // Turns on double-click events and turns off single-click and hold events on the
            // button.
            val eventConfig = mapOf(
                EventType.CLICK_SINGLE to false,
                EventType.CLICK_DOUBLE to true,
                EventType.CLICK_HOLD to false,
            )

            Timber.tag(TAG).i("TRYING TO SET DOUBLE CLICK EVENT")
            device.remote?.let {
                it.setEventConfig(eventConfig)?.let { error ->
                    Timber.tag(TAG).i("UNABLE TO ACTIVATE DOUBLE CLICK FUNCTIONALITY ${error.message}")

                    // A config failure returns before emitting, so _linkedDevice keeps its
                    // previous value.
                    return error.mapToPanicButtonError()
                }
            }

            Timber.tag(TAG).i("CONFIGURATION SET SUCCESSFULLY")

            val deviceDetails = LinkedDevice(
                id = device.record.uid,
                name = device.record.name,
                batteryLevel = getBatteryLevel(device),
                signalStrength = getSignalStrength(device),
                firmwareInfo = device.remote?.let { it.getFirmwareInfo() },
            )

            _linkedDevice.emit(deviceDetails)
        } else {
            Timber.tag(TAG).i("DEVICE NOT CONNECTED WILL LOAD ESSENTIAL INFO")
            // The disconnected branch builds the same object, but battery and signal both come
            // back as -1, and the signal lookup tracks an out-of-range event.
            val deviceDetails = LinkedDevice(
                id = device.record.uid,
                name = device.record.name,
                batteryLevel = getBatteryLevel(device),
                signalStrength = getSignalStrength(device),
                firmwareInfo = device.remote?.let { it.getFirmwareInfo() },
            )

            _linkedDevice.emit(deviceDetails)
        }

        return null
    }

    override fun startForegroundMonitoring() {
        // Relies on the local flag rather than asking the SDK, so it stays false if the SDK was
        // started elsewhere.
        if (isServiceRunning) {
            Timber.tag(TAG).i("SERVICE LOOKS LIKE IS RUNNING NO NEED TO RESTART")

            return
        }

        Timber.tag(TAG).i("SERVICE NOT RUNNING WILL START SERVICE")
        val error = tkable.start()

        if (error == null) {
            _isServiceRunning = true
        } else {
            Timber.tag(TAG).i("SERVICE FAILED TO START: ${error.message}")
        }
    }

    override fun stopBackgroundMonitoring() {
        try {
            Timber.tag(TAG).i("STOP BACKGROUND MONITORING")
            tkable.stopBackgroundMonitoring()
        } catch (e: Exception) {
            Timber.tag(TAG).e(e)
        }
    }

    override fun startBackgroundMonitoring() {
        // Background monitoring is only started once a device is loaded into _linkedDevice.
        _linkedDevice.value ?: return
        Timber.tag(TAG).i("STARTED BACKGROUND MONITORING")

        try {
            // A null result means monitoring started without error
            if (tkable.startBackgroundMonitoring(
                    title = context.getString(R.string.foreground_title),
                    content = context.getString(R.string.foreground_ble_body),
                    notificationIconRes = R.drawable.ic_pin_shine,
                ) == null
            ) {
                Timber.tag(TAG).i("STARTED BACKGROUND MONITORING SUCCESS")
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e(e)
        }
    }

    override fun stopForegroundMonitoring() {
        if (!isServiceRunning) {
            return
        }

        Timber.tag(TAG).i("STOP SERVICE")
        try {
            // If stop() throws, the flag stays true, and a later startForegroundMonitoring call
            // will skip restarting.
            tkable.stop()
            _isServiceRunning = false
        } catch (e: Exception) {
            Timber.tag(TAG).e(e)
        }
    }

    /**
     * Resets all three public flows to null; used after a remote is removed.
     */
    private suspend fun release() {
        _linkedDevice.emit(null)
        _buttonEventEmitter.emit(null)
        _updateEventEmitter.emit(null)
    }

    override fun updateRSSIRequirements(isAppInForeground: Boolean) {
        // In the foreground the RSSI interval passed to setRSSIEventConfig is 15; in the
        // background it is 0. The unit and meaning of 0 are left to the SDK.
        val signalsEventInterval = if (isAppInForeground) 15 else 0

        // A non-null return is an error and is only logged; the run branch handles success.
        this@BLEServiceDefault.tkable.setRSSIEventConfig(signalsEventInterval)?.let {
            Timber.tag(TAG).i("Failed to updated RSSIEventConfig: ${it.message}")
        } ?: run {
            Timber.tag(TAG).i("updated RSSIEventConfig, Interval: $signalsEventInterval")
        }
    }
}
