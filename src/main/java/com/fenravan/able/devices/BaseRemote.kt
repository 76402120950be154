/*
 * Holds the state shared by Bluetooth remotes and works out update compatibility, feedback writes
 * and distance estimates from it. Subclasses fill the underscore fields from the device and supply
 * the abstract transport methods, while the public Remote properties only read those fields.
 * updateStatus and updateVersion check SDK readiness through RemoteRepo and permissions through
 * ScanManager before asking VersionManager. setFeedback calls updateStatus to refuse writes to
 * incompatible or outdated remotes before it calls writeCharacteristic. Events and log output go
 * to the listeners held in TKAbleConfiguration.
 */
package com.fenravan.able.devices

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import com.fenravan.able.devices.ableRemote.AbleUUID
import com.fenravan.able.logging.LogListener
import com.fenravan.able.repository.RemoteConfig
import com.fenravan.able.repository.RemoteRepo
import com.fenravan.able.scanning.ScanManager
import com.fenravan.able.tkAble.TKAbleConfiguration
import com.fenravan.able.utils.AbleError
import com.fenravan.able.utils.AbleResult
import com.fenravan.able.utils.RemoteManager
import com.fenravan.able.utils.UpdateInfo
import com.fenravan.able.utils.VersionManager
import com.fenravan.able.utils.getOrElse
import java.util.Locale
import java.util.UUID
import kotlin.math.pow

abstract class BaseRemote(var btDevice: BluetoothDevice) : Remote {


    var _firmware: String? = null
    var _rssi = 0
    var _manufacturer: String? = null
    var _version: String? = null // Current software version string

    var _hardware: String? = null
    var _buttonModel: String? = null
    /**
     * Starts at -1 and stays there until a subclass writes a reading.
     */
    var _batteryLevel = -1

    /**
     * Must be set before updateStatus is read, because reading a lateinit property early throws
     * UninitializedPropertyAccessException. It must be a dotted string with at least two numeric
     * parts, as createVersionInt requires.
     */
    lateinit var _supportedAPIVersion: String

    lateinit var _modelType: ModelType // The model enum
    lateinit var _name: String

    var _factoryFlag = false


    final override val model: ModelType
        get() = _modelType


    final override val name: String
        get() = _name

    final override val softwareVersion: String?
        get() = _version

    /**
     * The Bluetooth hardware address serves as the identifier, and ownRemoteConfig matches on the
     * same value. Unlike the other properties it is not final, so subclasses may override it.
     */
    override val uid: String
        get() = btDevice.address

    final override val rssi: Int
        get() = _rssi

    final override val batteryLevel: Int
        get() = _batteryLevel

    final override val buttonModel: String?
        get() = _buttonModel

    final override val manufacturer: String?
        get() = _manufacturer

    final override val firmware: String?
        get() = _firmware

    final override val hardware: String?
        get() = _hardware

    final override val updateStatus: AbleResult<UpdateInfo, AbleError>
        get() {
            // These gates return an error result before any version is parsed, checking SDK
            // readiness first and permissions second.
            if (!RemoteRepo.allowActions) {
                logger.w(tag, "SDK not initialized")
                return AbleResult.error(AbleError.NotRunning())
            }

            if (!ScanManager.checkPermissions()) {
                logger.w(tag, "Permissions not granted")
                return AbleResult.error(AbleError.PermissionsNotGrantedError())
            }

            logger.d(tag, "Button-Supported version = $_supportedAPIVersion")
            logger.d(tag, "Actual Version = 1.13")
            // Each string is packed into one Int as major shl 8 or minor, so the SDK's 1.13 gives
            // 256 + 13 = 269. A button reporting 1.12 gives 268 and fails the equality check
            // below.
            val supportedVersionInt = createVersionInt(_supportedAPIVersion.split("."))
            val actualVersionInt =
                createVersionInt("1.13".split("."))

            // These button API versions are not compatible at all
            if (_supportedAPIVersion == "1.9" || _supportedAPIVersion == "0.0") {
                // This is checked before the factory flag, so an API of 1.9 or 0.0 reports
                // NOT_COMPATIBLE even on a factory unit. Both strings are still parsed above, so a
                // malformed one throws before this point.
                return AbleResult.success(UpdateInfo.NOT_COMPATIBLE)
            }

            // A factory unit needs an update whatever its API version, which is why this comes
            // before the exact match below.
            if (isFactory) {
                return AbleResult.success(UpdateInfo.UPDATE_REQUIRED)
            }

            // Only an exact major and minor match passes, so a newer button API is handled the
            // same way as an older one.
            if (actualVersionInt != supportedVersionInt) {
                logger.e(
                    tag,
                    "Button firmware not supported: $actualVersionInt != $supportedVersionInt"
                )
                return AbleResult.success(UpdateInfo.UPDATE_REQUIRED)
            }

            if (VersionManager.doesRemoteNeedUpdate(this)) {
                logger.e(tag, "Remote firmware is out of date")
                return AbleResult.success(UpdateInfo.UPDATE_REQUIRED)
            }

            // This is reached only when no mandatory update applies, so any update data found here
            // is offered as optional.
            val remoteVersion = VersionManager.getUpdateData(this)
            return if (remoteVersion != null) {
                logger.d(tag, "Optional update available")
                AbleResult.success(UpdateInfo.UPDATE_OPTIONAL)
            } else {
                logger.v(tag, "{${btDevice.address}} Version Compatible")
                AbleResult.success(UpdateInfo.NO_UPDATE_AVAILABLE)
            }

        }

    final override val updateVersion: AbleResult<String, AbleError>
        get() {

            // Unlike updateStatus, this also requires a live connection and a software version
            // that has been read. The hardware validation error from VersionManager is returned
            // before any update data is requested.
            if (!RemoteRepo.allowActions) {
                logger.w(tag, "SDK not initialized")
                return AbleResult.error(AbleError.NotRunning())
            }

            if (!ScanManager.checkPermissions()) {
                logger.w(tag, "Permissions not granted")
                return AbleResult.error(AbleError.PermissionsNotGrantedError())
            }

            if (!isConnected()) {
                logger.w(tag, "Remote is not connected when checking update version number")
                return AbleResult.error(AbleError.NotConnected())
            }

            if (_version == null) {
                return AbleResult.error(AbleError.GenericError("Remote software version not read yet"))
            }

            val validateError = VersionManager.validateHardware(this)
            if (validateError != null) return AbleResult.error(validateError)

            return AbleResult.of(VersionManager.getUpdateData(this)?.versionNum)
        }

    /**
     * Supplies the power value that rssiToDistance subtracts the RSSI from.
     */
    abstract fun getMeasuredPower(): Float

    //returns true if the remote is currently connected

    override fun isConnected() = false

    /**
     * Enter Device Firmware Update mode
     *
     *
     *
     *
     * Enter connected device into DFU Mode.
     */
    abstract fun enterDFUMode()

    /**
     * Configure the bluetooth device
     *
     *
     *
     *
     * Configures the device based on the current button type
     */
    abstract fun configure(): AbleError?

    /**
     * Get Characteristics
     *
     *
     *
     *
     * Get the specific services from a connected bluetooth device. If only certain services are
     * needed then call the specific characteristic method.
     */
    abstract fun getCharacteristics()

    /**
     * setFeedback calls this with the feedback characteristic, catches any exception it throws and
     * returns that exception as a GenericError.
     */
    abstract fun writeCharacteristic(uuid: UUID, value: ByteArray)

    /**
     * Reset the bluetooth device
     *
     *
     *
     *
     * Reset the bluetooth modules characteristics
     */
    abstract fun reset()

    /**
     * Callback when a new scan result is acquired (or an existing one is updated)
     *
     *
     *
     *
     * @param result The new ScanResult.
     */
    abstract fun setFrameData(result: ScanResult): Boolean

    //Device State Management
    abstract fun simpleDisconnect()

    /**
     * Propagate and trigger an event to the registered event listener.
     *
     * @param et Enum for the key type that triggered the event.
     */
    fun triggerEvent(et: EventType) {
        logger.d(tag, "$uid Event Triggered: ${et.name}")
        // The listener is read on every call, so a listener registered after this remote was
        // created still receives events.
        val listener = TKAbleConfiguration.appEventListener
        if (listener != null) {
            listener.onEvent(et, this)
        } else {
            logger.d(tag, "$uid  No Listeners registered for ${et.name}")
        }

    }


    private val tag = "TKASDK.BLERemote"
    /**
     * Resolved once on first use, so replacing appLogListener afterwards does not change this
     * remote's logging.
     */
    private val logger: LogListener by lazy { TKAbleConfiguration.appLogListener }

    internal fun setFeedback(feedback: ByteArray): AbleError? {
        // The non-short-circuit or evaluates isConnected even when the SDK is not ready. Either
        // failure is reported as NotConnected.
        if (!RemoteRepo.allowActions or !isConnected()) {
            logger.w(tag, "Remote is disconnected or SDK not initialized")
            return AbleError.NotConnected()
        }

        if (!ScanManager.checkPermissions()) {
            logger.w(tag, "Permissions not granted")
            return AbleError.PermissionsNotGrantedError()
        }

        // Falls back to NO_UPDATE_AVAILABLE when updateStatus yields no value. Only NOT_COMPATIBLE
        // and UPDATE_REQUIRED block the write, and UPDATE_OPTIONAL goes ahead.
        val status = updateStatus.getOrElse(UpdateInfo.NO_UPDATE_AVAILABLE)
        when (status) {
            UpdateInfo.NOT_COMPATIBLE -> {
                logger.w(tag, "Remote is not compatible")
                return AbleError.NotCompatible()
            }
            UpdateInfo.UPDATE_REQUIRED -> {
                logger.w(tag, "Remote has mandatory update available")
                return AbleError.UpdateRequiredError()
            }
            else -> {
            }
        }

        try {
            writeCharacteristic(AbleUUID.BUTTON_FEEDBACK_CHARACTERISTIC.uuid, feedback)
        } catch (e: Exception) {
            logger.e(tag, "Exception received when writing Feedback characteristic: $e", e)
            return AbleError.GenericError("Exception: $e")
        }
        // Null means the write succeeded.
        return null
    }

    /**
     * Returns the first device record in RemoteManager whose uid equals this remote's Bluetooth
     * address, or null when none matches.
     */
    internal val ownRemoteConfig: RemoteConfig?
        get() = RemoteManager.devices.firstOrNull() {
            it.record.uid == btDevice.address
        }

    /**
     * Takes the first two parts as major and minor and ignores any further parts. Fewer than two
     * parts throws IndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
     */
    internal fun createVersionInt(vList: List<String>): Int {
        val intList = vList.map { it.toInt() }
        return (intList[0] shl 8 or intList[1])
    }

    /**
     * True when a subclass set the flag or when the software version contains factory in any
     * letter case. Locale.ROOT keeps the device locale from changing the match.
     */
    val isFactory: Boolean
        get() = _factoryFlag || _version?.lowercase(Locale.ROOT)?.contains("factory") == true

    fun hasListeners() = TKAbleConfiguration.appEventListener != null

    /**
     * Log-distance estimate with a path-loss exponent of 4. With measured power -59 and rssi -79
     * the exponent is 20 / 40 = 0.5, giving 10^0.5 ≈ 3.16, which truncates to 3. An RSSI equal to
     * the measured power gives 1.
     */
    fun rssiToDistance(rssi: Int): Int {
        val N = 4
        val power = getMeasuredPower()
        val exponent = (power - rssi) / (10 * N).toDouble()
        return 10.0.pow(exponent).toInt()
    }
}
