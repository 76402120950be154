/*
 * Drives one BLE remote over GATT: it parses advertisement data, connects through an
 * AbleRemoteReader, discovers and reads characteristics, enables notifications and turns button,
 * battery and RSSI updates into EventType events. A connection runs from configure through
 * reader.createConnection to GattCallback.onConnectionStateChange; on STATE_CONNECTED the remote
 * is registered with RemoteManager and the reader discovers services. onServicesDiscovered queues
 * characteristic reads, the button characteristic read enables notifications, and the descriptor
 * write that confirms them calls onConnectionReady, which fires CONNECTED and BATTERY and starts
 * the RSSI timer. Most callbacks finish by calling reader.completeCommand to mark the reader's
 * current command done. bluetoothGatt, gattCharacteristics, readRssiTimer and the inherited
 * underscore fields are shared by public methods, timer threads and callbacks, and a null
 * bluetoothGatt means disconnected.
 */
package com.fenravan.able.devices.ableRemote

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanResult
import android.os.Handler
import com.fenravan.able.devices.BaseRemote
import com.fenravan.able.devices.EventType
import com.fenravan.able.devices.ModelType
import com.fenravan.able.logging.LogListener
import com.fenravan.able.repository.RemoteConfig
import com.fenravan.able.repository.RemoteRepo
import com.fenravan.able.scanning.ScanManager
import com.fenravan.able.scanning.StatusType
import com.fenravan.able.tkAble.TKAbleConfiguration
import com.fenravan.able.utils.AbleError
import com.fenravan.able.utils.AbleResult
import com.fenravan.able.utils.RemoteManager
import com.fenravan.able.utils.UpdateInfo
import com.fenravan.able.utils.VersionManager
import com.fenravan.able.utils.getOrElse
import java.lang.reflect.Method
import java.util.Timer
import java.util.TimerTask
import java.util.UUID

/**
 * MissingPermission is suppressed for the whole class; methods that touch the radio check
 * ScanManager.checkPermissions themselves before writing or reading, and the RSSI task cancels
 * itself when that check fails.
 */
@SuppressLint("MissingPermission")
internal class AbleRemote(device: BluetoothDevice): BaseRemote(device) {

    /**
     * Created on first use, so no logger object exists until the first message is logged.
     */
    internal val logger: LogListener by lazy {
       AbleRemoteLogger()
    }
    /**
     * Used by the outer class's log calls; GattCallback logs under its own gcTag, though a few
     * callback paths still use this tag.
     */
    private val tag = "TKASDK.TK_AbleButton"

    /**
     * Handler() binds to the Looper of the thread that constructs the remote, so every
     * uiHandler.post below runs on that thread rather than on the Bluetooth binder thread that
     * delivers GATT callbacks.
     */
    private val uiHandler = Handler()


    /**
     * isConnected is derived only from this being non-null. softReset, the STATE_DISCONNECTED
     * branch, handle133Status and the no-permission path of reset all set it back to null, and
     * after that, actions that require a connection return NotConnected.
     */
    internal var bluetoothGatt: BluetoothGatt? = null

    /**
     * Filled during onServicesDiscovered and onCharacteristicRead, keyed by characteristic UUID.
     * setLED refuses to write until the LED entry exists, and setName's timer polls this map for
     * the ABLE name characteristic.
     */
    internal val gattCharacteristics = mutableMapOf<UUID, BluetoothGattCharacteristic>()


    //<editor-fold desc="Listener and Timer stuff">
    internal val gattCallback = GattCallback()
    /**
     * Periodic RSSI poller started by onConnectionReady or resumeRSSIReads. Every disconnect,
     * reset and kill path cancels it and sets it to null, so a stale timer does not keep reading
     * on a closed GATT.
     */
    private var readRssiTimer: Timer? = null


    /**
     * True as soon as a GATT object is held, which can be before services are discovered or
     * notifications are enabled.
     */
    override fun isConnected() = bluetoothGatt != null

    //</editor-fold>

    init {
        // Fixes the model type at construction, before any scan frame is parsed.
        _modelType = ModelType.AbleRemote
    }

    /**
     * Cleared on each user-initiated disconnect; onServicesDiscovered only reports its size, and
     * the services themselves are taken from bluetoothGatt.services.
     */
    private val gattServices = mutableMapOf<UUID, BluetoothGattService>()

    //<editor-fold desc="public ableRemote attributes">
    override fun getMeasuredPower() = -50f

    /** Reads the advertised API version and device info from a scan result */
    override fun setFrameData(scanResult: ScanResult): Boolean {
        // Any exception, including the !! on missing manufacturer data, is caught below, logged,
        // and turned into a false return so scanning can continue.
        return try {
            val manufacturerData = scanResult.scanRecord?.manufacturerSpecificData!!
            // Only the first manufacturer entry is used. If its payload is null, two zero bytes
            // are used instead, which parses as version "0.0".
            if (manufacturerData.size() >= 1) {
                val dataBytes = manufacturerData[manufacturerData.keyAt(0)] ?: byteArrayOf(0x00, 0x00)
                val versionBytes = dataBytes.take(2)

                //Check if upper bit of firmware/hardware version byte is '1'
                // If upper bit = 1, is a Factory Image
                val versionBytesTemp = arrayListOf<Int>()
                // A negative byte is shifted into 0..255 by adding 256, so the top bit can be
                // tested below. For example, 0x81 arrives as -127 and becomes 129.
                if (versionBytes[0] < 0) {
                    versionBytesTemp.add(versionBytes[0] + 256)
                } else {
                    versionBytesTemp.add(versionBytes[0].toInt())
                }

                versionBytesTemp.add(versionBytes[1].toInt())

                val firmwareBytesTemp = arrayListOf<Int>()

                // Tests the top bit of the first unsigned byte. For advertised bytes 0x81, 0x05,
                // 129 shr 7 is 1, so the factory flag is set and 129 and 127 gives 1, making the
                // API version "1.5". For bytes 0x01, 0x05 the flag is left as it was and the
                // version is "1.5" too.
                if ((versionBytesTemp[0] shr 7) == 1) {
                    logger.v(tag, "Detected factory build")
                    // The flag is only ever set here; it is cleared by resetValues, not by a later
                    // non-factory frame.
                    _factoryFlag = true
                    firmwareBytesTemp.add(versionBytesTemp[0] and 127)
                } else {
                    firmwareBytesTemp.add(versionBytesTemp[0])
                }

                firmwareBytesTemp.add(versionBytesTemp[1])
                val firmwareString = firmwareBytesTemp.joinToString(".")

                // This dotted string is later split on "." in onServicesDiscovered to choose
                // between writing and reading the feedback characteristic.
                _supportedAPIVersion = firmwareString

                val eventBytes = mutableListOf<String>()

                // Each byte after the two version bytes is turned into unsigned form, by adding
                // 255 and then 1 to a negative value, and then into uppercase hex. For example, -1
                // becomes 255 and then "FF".
                dataBytes.drop(2).forEach { byte ->
                    var useByte = byte.toInt()
                    if (useByte < 0) {
                        useByte += 255
                        useByte++
                    }
                    val byteHex = useByte.toString(16).uppercase()
                    eventBytes.add(byteHex)
                }

            } else {
                logger.e(tag, "No manufacturer data on scan")
                // With no manufacturer data the API version falls back to "0.0", so later version
                // comparisons treat the remote as the oldest possible version.
                _supportedAPIVersion = "0.0"
            }

            // Name and RSSI are taken from every scan result, even when the manufacturer data was
            // missing.
            _name = scanResult.device.name
            _rssi = scanResult.rssi
            _batteryLevel += 0


            true

        } catch (ex: Exception) {
            logger.e(tag, "$uid  Unexpected exception when setting dataFrame: $ex", ex)
            false
        }
    }

    /**
     * Clears the cached device details and re-arms the first-RSSI flag, so the next connection
     * reports RSSI once and repopulates these fields from characteristic reads.
     */
    private fun resetValues() {
        _factoryFlag = false
        _rssi = 0
        _batteryLevel = -1
        _version = null
        _buttonModel = null
        _manufacturer = null
        _firmware = null
        _hardware = null
        gattCallback.firstRSSISent = false
    }

    /**
     * Tears down locally without waiting for the stack. After close() no further GATT callbacks
     * arrive, so DISCONNECTED is triggered here directly, and only if a GATT object was actually
     * held.
     */
    fun softReset() {
        readRssiTimer?.cancel()
        readRssiTimer = null
        resetValues()
        bluetoothGatt?.let {
            it.close()
            bluetoothGatt = null
            triggerEvent(EventType.DISCONNECTED)
        }
    }

    /**
     * Available only while actions are allowed and a GATT object is held; the list is fixed and
     * does not depend on the stored event config.
     */
    override val events: AbleResult<List<EventType>, AbleError>
        get() {
        // Checked on every access, so the result can change between calls as the connection comes
        // and goes.
        return if (!RemoteRepo.allowActions || bluetoothGatt == null) {
            logger.w(tag, "Remote is disconnected or SDK not initialized")
            AbleResult.error(AbleError.NotConnected())
        } else {
            AbleResult.success(
                listOf(
                    EventType.CONNECTED,
                    EventType.DISCONNECTED,
                    EventType.RSSI,
                    EventType.BATTERY,
                    EventType.CLICK_SINGLE,
                    EventType.CLICK_DOUBLE,
                    EventType.CLICK_HOLD
                )
            )
        }
    }

    private var connectionStarted = false

    //</editor-fold>

    //<editor-fold desc="BluetoothDevice Connection/Disconnection Methods">

    private fun bluetoothDeviceConnect(): AbleError? {
        // Set before the request is handed to the reader.
        connectionStarted = true
        // A false result means the reader did not accept the connection request, which the
        // returned error message attributes to an existing connection.
        val result = reader.createConnection()
        return if (result) {
            logger.i(tag, "$uid  Connection creation scheduled")
            null
        } else {
            logger.e(tag, "$uid  Connection creation was NOT scheduled!!! Investigate")
            AbleError.GenericError("Error when creating connection; Remote could already be connected")
        }
    }

    /**
     * The disconnectTriggered flag is set before the close request so that the STATE_DISCONNECTED
     * callback treats the disconnect as user initiated. That callback then completes the reader
     * command instead of storing the config with a null remote.
     */
    private fun bluetoothDeviceDisconnect() {
        connectionStarted = false
        gattCallback.disconnectTriggered = true
        gattServices.clear()
        val result = reader.closeConnection()
        if (result) {
            logger.i(tag, "$uid  Connection closing scheduled")
        } else {
            logger.e(tag, "$uid  Connection closing was NOT scheduled!!! Investigate")
        }
    }

    /**
     * Configuring only starts the connection; the remote is ready only after onConnectionReady
     * runs.
     */
    override fun configure(): AbleError? {
        return bluetoothDeviceConnect()
    }

    /**
     * Without permissions nothing is written: the timer is stopped and the GATT reference dropped
     * locally, with no close call. With permissions the reset command goes to the button action
     * characteristic, and the actual disconnect is handled in the state callback because
     * disconnectTriggered is set.
     */
    override fun reset() {
        resetValues()
        gattCallback.disconnectTriggered = true
        if (!ScanManager.checkPermissions()) {
            readRssiTimer?.cancel()
            readRssiTimer = null
            bluetoothGatt = null
        } else {
            AbleUUID.BUTTON_ACTION_CHARACTERISTIC.apply {
                writeCharacteristic(uuid, BUTTON_RESET)
                // Firmware older than 1.1.3 (1) is also sent the sleep command. For example,
                // _version "1.1.2 (4)" compares lower and gets both writes. A null _version is
                // treated as "0.0.0 (0)", so a remote whose software revision was never read also
                // gets the sleep write.
                if (VersionManager.reformatVersionString("1.1.3 (1)") > (VersionManager.reformatVersionString(_version ?: "0.0.0 (0)"))) {
                    logger.d(tag, "Will explicitly put device to sleep")
                    writeCharacteristic(uuid, BUTTON_SLEEP)
                }
            }
        }
    }

    override fun simpleDisconnect() {
        bluetoothDeviceDisconnect()
    }

    /**
     * Puts remote into Sleep state.
     */
    override fun sleep(): AbleError? {
        // Checks run in a fixed order, connection, then permissions, then update status, so a
        // disconnected remote reports NotConnected even when permissions are also missing.
        return if (!RemoteRepo.allowActions || bluetoothGatt == null) {
            logger.w(tag, "Remote is disconnected or SDK not initialized")
            AbleError.NotConnected()
        } else if (!ScanManager.checkPermissions()) {
            logger.w(tag, "Permissions not granted")
            AbleError.PermissionsNotGrantedError()
        } else {
            // An update status that is not a success falls back to NO_UPDATE_AVAILABLE here, so
            // only a known NOT_COMPATIBLE or UPDATE_REQUIRED result blocks the action.
            val updateInfo = updateStatus.getOrElse(UpdateInfo.NO_UPDATE_AVAILABLE)
            if (updateInfo == UpdateInfo.NOT_COMPATIBLE) {
                logger.w(tag, "Remote is not compatible")
                AbleError.NotCompatible()
            } else if (updateInfo == UpdateInfo.UPDATE_REQUIRED) {
                logger.w(tag, "Remote has mandatory update available")
                AbleError.UpdateRequiredError()
            } else {
                try {
                    // Success only means the write was handed to the reader; the device's
                    // confirmation arrives later in onCharacteristicWrite.
                    writeCharacteristic(
                        AbleUUID.BUTTON_ACTION_CHARACTERISTIC.uuid,
                        BUTTON_SLEEP
                    )
                    null
                } catch (ex: Exception) {
                    logger.e(tag, "Exception Received during sleep operation: $ex", ex)
                    return AbleError.GenericError("Exception Received: $ex")
                }
            }
        }
    }

    /**
     * Without permissions the call only logs; no error is returned to the caller.
     */
    override fun enterDFUMode() {
        if (!ScanManager.checkPermissions()) {
            logger.e(tag, "Permissions not granted")
        } else {
            // Set before the write so that onCharacteristicWrite tolerates a status 133 on the
            // button action characteristic while the remote switches into DFU mode.
            gattCallback.upgrading = true
            writeCharacteristic(
                AbleUUID.BUTTON_ACTION_CHARACTERISTIC.uuid,
                BUTTON_DFU
            )
        }
    }

    /**
     * Updates both the local and cached name value of the BluetoothDevice.  The BLE write is done
     * asynchronously once the device name characteristic has been discovered
     */
    override fun setName(newName: String): AbleError? {
        // Unlike the other actions, this one does not require a connection: a disconnected remote
        // still gets its stored name updated.
        return if (!RemoteRepo.allowActions) {
            logger.w(tag, "SDK not initialized")
            AbleError.NotRunning()
        } else if (!ScanManager.checkPermissions()) {
            logger.w(tag, "Permissions not granted")
            AbleError.PermissionsNotGrantedError()
        } else {
            val updateInfo = updateStatus.getOrElse(UpdateInfo.NO_UPDATE_AVAILABLE)
            if (updateInfo == UpdateInfo.NOT_COMPATIBLE) {
                logger.w(tag, "Remote is not compatible")
                AbleError.NotCompatible()
            } else if (updateInfo == UpdateInfo.UPDATE_REQUIRED) {
                logger.w(tag, "Remote has mandatory update available")
                AbleError.UpdateRequiredError()
            } else {
                val cachedConfig = ownRemoteConfig ?: run {
                    logger.e(tag,"RemoteConfig/Record was null when trying to update 'name' param")
                    return AbleError.RemoteNotFoundError(btDevice.address)
                }
                // The length is counted in characters, so a 21-character name is rejected and a
                // 20-character one is accepted.
                val nameToSet = if (newName.length > MAX_NAME_LEN) {
                    logger.e(tag, "Updated device name <$newName> is ${newName.length} characters long.Max Length is $MAX_NAME_LEN characters. Please Update and try again")
                    return AbleError.GenericError("Name too long")
                } else if (newName.hashCode() == 0 && newName == "") {
                    logger.i(tag, "Using default name: <$DEFAULT_OWNED_NAME>")
                    DEFAULT_OWNED_NAME
                } else {
                    newName
                }
                // When disconnected, only the stored RemoteConfig changes. On the next connection,
                // onCharacteristicRead compares the GAP name with this stored name and calls
                // setName again to write it.
                if (bluetoothGatt == null) {
                    logger.d(tag, "Updating RemoteConfig name as Remote is disconnected")
                    cachedConfig.record.name = nameToSet
                    RemoteManager.set(cachedConfig)
                    null
                } else {
                    logger.i(tag, "$uid Scheduling new name write")
                    cachedConfig.record.name = nameToSet
                    // The config and _name are updated before the device confirms the write, so a
                    // failed write leaves them differing from the name on the device.
                    RemoteManager.set(cachedConfig) //store the new name even though it's not written yet

                    _name = nameToSet
                    val timer = Timer("NameChanger")
                    // Polls for the ABLE name characteristic: the first try comes after 50 ms,
                    // then once per second until the characteristic appears in
                    // gattCharacteristics. The task then writes the UTF-8 bytes once and cancels
                    // itself.
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            val nameChar =
                                gattCharacteristics[AbleUUID.ABLE_DEVICE_NAME_CHARACTERISTIC.uuid]
                            if (nameChar == null) {
                                logger.i(tag,"Device Name characteristic not discovered yet; will not change name")
                            } else {
                                logger.i(tag,"$uid Changing BluetoothDevice Name to <$nameToSet>")
                                writeCharacteristic(
                                    AbleUUID.ABLE_DEVICE_NAME_CHARACTERISTIC.uuid,
                                    nameToSet.toByteArray()
                                )
                                cancel()
                            }
                        }
                    }, 50, 1000)
                    null
                }
            }
        }
    }

    /*
        Writes an LED pattern to the remote
            repetition:  number of times the pattern is repeated
            patternLength:  length of the pattern (max 32)
            rlp, blp:  32-bit pattern words, written most significant byte first
    */
    override fun setLED(
        repetition : Int,
        patternLength: Int,
        rlp: Long,
        blp: Long
    ): AbleError? {
        // Uses the same gating as sleep. In addition, the LED characteristic must already be in
        // gattCharacteristics, so calls made before service discovery finishes return a
        // GenericError.
        return if (!RemoteRepo.allowActions || bluetoothGatt == null) {
            logger.w(tag, "Remote is disconnected or SDK not initialized")
            AbleError.NotConnected()
        } else if (!ScanManager.checkPermissions()) {
            logger.w(tag, "Permissions not granted")
            AbleError.PermissionsNotGrantedError()
        } else {
            val updateInfo = updateStatus.getOrElse(UpdateInfo.NO_UPDATE_AVAILABLE)
            if (updateInfo == UpdateInfo.NOT_COMPATIBLE) {
                logger.w(tag, "Remote is not compatible")
                AbleError.NotCompatible()
            } else if (updateInfo == UpdateInfo.UPDATE_REQUIRED) {
                logger.w(tag, "Remote has mandatory update available")
                AbleError.UpdateRequiredError()
            } else {
                AbleUUID.LED_CHARACTERISTIC.let { ledChar ->
                    if (gattCharacteristics[ledChar.uuid] == null) {
                        AbleError.GenericError("Unable to write to LED characteristic")
                    } else if (patternLength > 32) {
                        AbleError.GenericError("Invalid patternLength (must be <= 32)")
                    } else {
                        // Packs ten bytes: repetition and patternLength each truncated to one
                        // byte, then the low 32 bits of rlp and blp, most significant byte first.
                        // For example, rlp 0x12345678 gives 0x12, 0x34, 0x56, 0x78, and the click
                        // acknowledgement setLED(2, 2, 0x0, 0x2) sends 2, 2, 0, 0, 0, 0, 0, 0, 0,
                        // 2.
                        val bytes = byteArrayOf(
                            repetition.toByte(),
                            patternLength.toByte(),
                            ((rlp shr 24).toByte()),
                            ((rlp shr 16).toByte()),
                            ((rlp shr 8).toByte()),
                            ((rlp).toByte()),
                            ((blp shr 24).toByte()),
                            ((blp shr 16).toByte()),
                            ((blp shr 8).toByte()),
                            ((blp).toByte())
                        )
                        // The result is reported in onCharacteristicWrite, which logs the written
                        // bytes and completes the reader command.
                        writeCharacteristic(ledChar.uuid, bytes)
                        null
                    }
                }
            }
        }
    }


    /**
     * Sets which events will be triggered by the SDK; the cached RemoteConfig is updated
     * when the given config differs from the stored one
     */
    override fun setEventConfig(configMap: Map<EventType, Boolean>): AbleError? {
        // The config is stored only on this device's side; nothing is written to the remote.
        // onCharacteristicChanged reads the stored config to decide which clicks become events.
        return if (!RemoteRepo.allowActions || bluetoothGatt == null) {
            logger.w(tag, "Remote is disconnected or SDK not initialized")
            AbleError.NotConnected()
        } else if (!ScanManager.checkPermissions()) {
            logger.w(tag, "Permissions not granted")
            AbleError.PermissionsNotGrantedError()
        } else {
            val updateInfo = updateStatus.getOrElse(UpdateInfo.NO_UPDATE_AVAILABLE)
            if (updateInfo == UpdateInfo.NOT_COMPATIBLE) {
                logger.w(tag, "Remote is not compatible")
                AbleError.NotCompatible()
            } else if (updateInfo == UpdateInfo.UPDATE_REQUIRED) {
                logger.w(tag, "Remote has mandatory update available")
                AbleError.UpdateRequiredError()
            } else {
                val cachedConfig = ownRemoteConfig ?: run {
                    logger.e(tag,"RemoteConfig/Record was null when trying to update 'name' param")
                    return AbleError.RemoteNotFoundError(btDevice.address)
                }
                val existingConfig = cachedConfig.record
                // The config counts as new when any key in configMap is missing from the stored
                // config or has a different value. For example, a stored {SINGLE false, DOUBLE
                // true} compared with {DOUBLE false} is new. An empty configMap is never new.
                val isNewConfig =  configMap.entries.any { (key, value) ->
                    !existingConfig.config.containsKey(key) || value != existingConfig.config[key]
                }

                if (isNewConfig) { // properties changed; update RemoteConfig
                    logger.i(tag, "New config.  Updating RemoteConfig")
                    // The stored map is replaced as a whole, so event types left out of configMap
                    // are dropped. onCharacteristicChanged then treats them as disabled.
                    cachedConfig.record.config = configMap
                    RemoteManager.set(cachedConfig)
                } else {
                    logger.d(tag, "No new config.  Not updating")
                }
                null
            }
        }
    }

    //</editor-fold>

    //<editor-fold desc="RSSITimer Task + kill/resume Methods">
    internal inner class ReadRSSITask : TimerTask() {
        /**
         * Runs on the Timer's own thread. Once permissions are lost, the task cancels itself and
         * no further reads are requested, though the Timer object stays in readRssiTimer until a
         * kill or reset path clears it.
         */
        override fun run() {
            if (ScanManager.checkPermissions()) {
                reader.readRSSI()
            } else {
                cancel()
            }
        }
    }

    /**
     * Stops polling only; the connection and the last _rssi value are kept.
     */
    fun killRSSIReads() {
        readRssiTimer?.cancel()
        readRssiTimer = null
    }

    /**
     * Any running timer is replaced, so repeated calls never leave two pollers. The interval is in
     * seconds and the first read happens immediately: an interval of 5 gives a read at 0 ms and
     * then every 5000 ms. An interval of 0 leaves polling stopped.
     */
    fun resumeRSSIReads(interval: Int) {
        readRssiTimer?.cancel()
        readRssiTimer = null
        if (interval == 0) {
            logger.w(tag, "Attempted to start reading RSSI with an interval of 0")
        } else {
            logger.i(tag, "$uid Start RSSI Read Timer: Interval $interval")
            readRssiTimer = Timer("ReadTimer")
            readRssiTimer?.schedule(ReadRSSITask(), 0, (interval * 1000).toLong())
        }
    }

    //</editor-fold>

    //<editor-fold desc="parseButtonClickDate">
    private fun parseButtonClickData(byteArray: ByteArray): EventType? {
        // A payload longer than one byte is rejected. A single byte maps to a click type only for
        // 0x01, 0x02 and 0x04; any other value is logged and yields null, which the caller
        // ignores.
        return if (byteArray.size > 1) {
            logger.e(
                tag,
                "$uid  ButtonClick data should only be 1 byte; Found ${byteArray.size}"
            )
            null
        } else {
            when (byteArray[0].toInt()) {
                0x01 -> EventType.CLICK_SINGLE
                0x02 -> EventType.CLICK_DOUBLE
                0x04 -> EventType.CLICK_HOLD
                else->{ logger.e(tag,"$uid  Unhandled ButtonClick data: ${byteArray[0]}");null}
            }

        }
    }

    //</editor-fold>

    override fun getCharacteristics() = TODO("not implemented")

    /**
     * Only queues the write through the reader. Success or failure arrives later in
     * GattCallback.onCharacteristicWrite.
     */
    override fun writeCharacteristic(uuid: UUID, bytes: ByteArray) {
        logger.i(tag, "Scheduling characteristic write")
        reader.writeCharacteristic(uuid, bytes)
    }


    //<editor-fold desc="gattCallback overrides">
    inner class GattCallback : BluetoothGattCallback() {

        /**
         * Separates callback-side log lines from the outer class's tag.
         */
        internal val gcTag = "TKASDK.GattCallback"
        /**
         * Gives code holding the callback a way back to its owning remote.
         */
        internal val remote: AbleRemote
            get() = this@AbleRemote
        /**
         * These counters are only incremented and logged, to count connections, clicks, RSSI reads
         * and battery events over the lifetime of this callback object.
         */
        private var connectionsCount = 0
        private var clicksCount = 0
        private var rssiCount = 0
        private var batteryCount = 0

        /**
         * Set by user-initiated disconnects and resets. The next STATE_DISCONNECTED clears it and
         * uses it to choose between completing the reader command and storing the config with a
         * null remote.
         */
        var disconnectTriggered = false
        /**
         * True only between enterDFUMode and the confirmed DFU command write.
         */
        var upgrading = false

        /**
         * Cleared by resetValues so that the first RSSI read after each connection always produces
         * an event, whatever the threshold.
         */
        var firstRSSISent = false

        override fun onConnectionStateChange(
            gatt: BluetoothGatt?,
            status: Int,
            newState: Int
        ) {
            // Indexes by the BluetoothProfile state constants, which run 0 to 3 in the order of
            // this array.
            val newStateString = arrayOf(
                "STATE_DISCONNECTED",
                "STATE_CONNECTING",
                "STATE_CONNECTED",
                "STATE_DISCONNECTING"
            )[newState]

            logger.i(gcTag, "$uid onConnectionStateChange: NewState: $newStateString")
            if (status != BluetoothGatt.GATT_SUCCESS) {
                val statusString = getStatusString(status)
                val useStatusString =  statusString
                if (status != 8) // 8 is regular disconnection; not an error
                    logger.e(gcTag, "$uid onConnectionStateChange: Error: $useStatusString; NewState: $newStateString")
            }
            // Status 133 bypasses all state handling; the GATT object is closed and dropped in
            // handle133Status instead.
            if (status == 133) {
                handle133Status(newStateString)
            } else {
                // Callbacks from a GATT object other than the one currently held are ignored, so a
                // late event from an earlier connection cannot close or register the current one.
                if (gatt != bluetoothGatt) {
                    logger.e(gcTag, "$uid onConnectionStateChange: unexpected GATT object")
                } else if (gatt == null) {
                    logger.e(gcTag, "$uid onConnectionStateChange: success, but GATT is null")
                } else {
                    when (newState) {
                        BluetoothProfile.STATE_DISCONNECTED -> {
                            // Order matters: the poller stops before the GATT object is closed, so
                            // no RSSI read is requested on a closed connection.
                            readRssiTimer?.cancel()
                            readRssiTimer = null
                            bluetoothGatt?.close()
                            bluetoothGatt = null

                            if (disconnectTriggered) {
                                logger.i(gcTag, "$uid User initiated disconnect")
                                disconnectTriggered = false
                                reader.completeCommand()
                            } else {
                                logger.i(gcTag, "$uid Will attempt reconnect after disconnect")
                                logger.d(gcTag,"$uid Last Reported RSSI: $_rssi")
                                logger.d(gcTag,"$uid Last Reported Battery: $_batteryLevel")

                                val cachedConfig = ownRemoteConfig
                                if (cachedConfig == null) {
                                    logger.e(
                                        gcTag,
                                        "current remote is null; investigate connection problem"
                                    )
                                } else {
                                    // An unrequested disconnect stores the config with a null
                                    // remote reference, mirroring STATE_CONNECTED, which stores it
                                    // with this remote.
                                    RemoteManager.set(RemoteConfig(cachedConfig.record, null))
                                }
                            }
                            // The reader flag and the DISCONNECTED event are set on the handler's
                            // thread, after the GATT reference has already been cleared here.
                            uiHandler.post {
                                reader.connecting = false
                                triggerEvent(EventType.DISCONNECTED)
                            }
                        }

                        BluetoothProfile.STATE_CONNECTED -> {
                            // A connection with no stored RemoteConfig is not kept: the pending
                            // command is completed and a user-style disconnect is requested.
                            ownRemoteConfig?.let { cachedConfig ->
                                connectionsCount++
                                logger.d(gcTag, "Connected Counter: $connectionsCount")
                                // Registering the config with this remote ties the stored record
                                // to a live connection; the address is then removed from
                                // ScanManager.activeConnects.
                                val connectedRemoteConfig = RemoteConfig(cachedConfig.record, this@AbleRemote)
                                RemoteManager.set(connectedRemoteConfig)
                                ScanManager.activeConnects.remove(btDevice.address)
                                reader.connecting = false
                                // Discovery is requested before the connect command is completed,
                                // so discovery follows the connection in the reader's order.
                                reader.discoverGattServices()
                                reader.completeCommand()
                            } ?: run {
                                logger.e(gcTag,"current remote is null; Will disconnect")
                                reader.completeCommand()
                                bluetoothDeviceDisconnect()
                            }
                        }
                        BluetoothProfile.STATE_CONNECTING -> {
                            //Logs printed at top of function
                        }
                        BluetoothProfile.STATE_DISCONNECTING -> {
                            //Logs printed at top of function
                        }
                        else -> logger.e(gcTag, "$uid Received unhandled Connection State: $newState")
                    }
                }
            }
        }


        private fun clearServicesCache(gatt: BluetoothGatt): Boolean {
            return try {
                val refresh: Method? = gatt.javaClass.getMethod("refresh")
                refresh?.invoke(gatt) as Boolean
            } catch (e: Exception) {
                logger.e(tag, "$uid  Could not invoke refresh method", e)
                false
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                logger.w(gcTag, "$uid onServicesDiscovered error: $status")
            } else {
                logger.i(gcTag, "$uid onServicesDiscovered has ${gattServices.size} services")
                // Walks four known services in a fixed order. Within the ABLE service, the LED,
                // button action and ABLE name characteristics are only cached, the feedback
                // characteristic depends on the API version, and every other characteristic,
                // including the button characteristic, is queued for reading. In the other three
                // services every characteristic is read.
                fun promptServiceBreakdown() {
                    val targetServices = listOf(
                        AbleUUID.DEVICE_INFORMATION_SERVICE,
                        AbleUUID.BATTERY_SERVICE,
                        AbleUUID.GENERIC_ATTRIBUTE_SERVICE,
                        AbleUUID.ABLE_SERVICE
                    )
                    for (s: AbleUUID in targetServices) {
                        for (service: BluetoothGattService in bluetoothGatt!!.services) {
                            if (service.uuid == s.uuid) {
                                if (s.uuid == AbleUUID.ABLE_SERVICE.uuid) {

                                    logger.v(gcTag,"$uid Checking characteristics for ABLE Service")
                                    for (characteristic in service.characteristics) {
                                        when (characteristic.uuid) { //usable characteristics

                                            AbleUUID.LED_CHARACTERISTIC.uuid -> {
                                                gattCharacteristics[AbleUUID.LED_CHARACTERISTIC.uuid] =
                                                    characteristic;
                                            }

                                            AbleUUID.BUTTON_ACTION_CHARACTERISTIC.uuid -> {
                                                gattCharacteristics[AbleUUID.BUTTON_ACTION_CHARACTERISTIC.uuid] =
                                                    characteristic;
                                            }

                                            AbleUUID.ABLE_DEVICE_NAME_CHARACTERISTIC.uuid -> {
                                                gattCharacteristics[AbleUUID.ABLE_DEVICE_NAME_CHARACTERISTIC.uuid] =
                                                    characteristic;
                                            }
                                            AbleUUID.BUTTON_FEEDBACK_CHARACTERISTIC.uuid -> {
                                                // The advertised API version is compared with 1.12
                                                // through createVersionInt. Below it, for example
                                                // "1.5", feedback is written straight away; from
                                                // 1.12 up, the characteristic is read first, and
                                                // onCharacteristicRead writes only if the stored
                                                // value differs.
                                                if (createVersionInt(_supportedAPIVersion.split(".")) < createVersionInt(listOf("1","12"))) {
                                                    gattCharacteristics[AbleUUID.BUTTON_FEEDBACK_CHARACTERISTIC.uuid] = characteristic
                                                    setFeedback(RemoteRepo.positiveFeedback+RemoteRepo.negativeFeedback+RemoteRepo.wakeFeedback)
                                                } else {
                                                    reader.readCharacteristic(characteristic)
                                                }
                                            }

                                            else -> reader.readCharacteristic(characteristic)
                                        }
                                    }
                                } else {
                                    logger.v(gcTag, "$uid Reading characteristics for ${s.name}")
                                    for (characteristic in service.characteristics) {
                                        reader.readCharacteristic(characteristic)
                                    }
                                }
                            }
                        }
                    }
                }
                promptServiceBreakdown()
            }
            // Completes the discovery command even when discovery failed; in that case no reads
            // are queued and onConnectionReady is never reached through this path.
            reader.completeCommand()
        }

        override fun onCharacteristicRead(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int
        ) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                logger.e(
                    gcTag,
                    "$uid Read failed for ${characteristic.uuid} with status $status"
                )
                // Only a 133 failure tears down the connection; other read failures just complete
                // the command and let the queue continue.
                if (status == 133) {
                    handle133Status("Characteristic Read")
                } else {
                    reader.completeCommand()
                }
            } else {

                // The bytes are copied so that later changes to the characteristic's value do not
                // alter what is parsed here.
                val data = characteristic.value.copyOf()

                when (characteristic.uuid) {

                    AbleUUID.BUTTON_CHARACTERISTIC.uuid -> {
                        gattCharacteristics[AbleUUID.BUTTON_CHARACTERISTIC.uuid] = characteristic;
                        val buttonStateString = data[0].toString()
                        logger.v(gcTag,"$uid The Button State int is: $buttonStateString")

                        // This read is the fork that decides whether the remote becomes ready
                        // through notifications or directly. If the update status is
                        // NOT_COMPATIBLE, UPDATE_REQUIRED or a failure, notifications are skipped
                        // and onConnectionReady runs now, which fires VERSION_INCOMPATIBLE.
                        // Otherwise readiness waits for the CCC descriptor write in
                        // onDescriptorWrite.
                        when (val updateStatus = updateStatus) {
                            is AbleResult.Success -> {
                                when (updateStatus.value) {
                                    UpdateInfo.NOT_COMPATIBLE,
                                    UpdateInfo.UPDATE_REQUIRED -> {
                                        logger.v(gcTag,"Will not enable button notifications")
                                        onConnectionReady()
                                    }
                                    else -> { //Set Notification for Button Characteristic
                                        val result = reader.setNotify(characteristic, true)
                                        if (result) {
                                            logger.v(gcTag,"$uid Notifications for Button Characteristic now on")
                                        } else {
                                            logger.e(gcTag,"$uid Notifications for Button Characteristic encountered an error")
                                        }
                                    }
                                }
                            }
                            is AbleResult.Failure -> {
                                logger.v(gcTag,"Will not enable button notifications")
                                onConnectionReady()
                            }
                        }
                    }
                    AbleUUID.LED_CHARACTERISTIC.uuid -> {
                        gattCharacteristics[AbleUUID.LED_CHARACTERISTIC.uuid] = characteristic
                        logger.v(gcTag,"$uid LED Characteristic state is: ${data.contentToString()}")
                    }
                    AbleUUID.BUTTON_FEEDBACK_CHARACTERISTIC.uuid -> {
                        gattCharacteristics[AbleUUID.BUTTON_FEEDBACK_CHARACTERISTIC.uuid] = characteristic
                        logger.e(gcTag,"$uid Button Feedback is: ${data.contentToString()}")
                        // The feedback byte string is concatenated from the three RemoteRepo
                        // feedback arrays. When the remote holds different bytes, the
                        // concatenation is written back; if setFeedback returns an error, a
                        // warning is logged.
                        val currentFeedback = RemoteRepo.negativeFeedback+RemoteRepo.positiveFeedback+RemoteRepo.wakeFeedback
                        if (!currentFeedback.contentEquals(data)) {
                            logger.d(gcTag, "Updating feedback")
                            setFeedback(currentFeedback)?.let { logger.w(gcTag, "Unable to set updated feedback on connection: ${it.message}") }
                        }
                    }
                    AbleUUID.BATTERY_LEVEL_CHARACTERISTIC.uuid -> {
                        // Battery level is taken from the first byte as a signed value.
                        // Notifications are then enabled so later changes arrive through
                        // onCharacteristicChanged.
                        gattCharacteristics[AbleUUID.BATTERY_LEVEL_CHARACTERISTIC.uuid] =
                            characteristic; _batteryLevel = data[0].toInt();
                        logger.v(gcTag,"$uid Battery Level state is: $_batteryLevel")

                        val result = reader.setNotify(characteristic, true)
                        if (result) {
                            logger.v(gcTag,"$uid Notifications for Battery Level Characteristic now on")
                        } else {
                            logger.e(gcTag,"$uid Notifications for Battery Level Characteristic encountered an error")
                        }
                    }
                    AbleUUID.GAP_DEVICE_NAME_CHARACTERISTIC.uuid -> {
                        gattCharacteristics[AbleUUID.GAP_DEVICE_NAME_CHARACTERISTIC.uuid] =
                            characteristic; val nameSet = (String(
                            data,
                            Charsets.UTF_8
                        )); _name = nameSet
                        logger.v(gcTag,"$uid Read Device Name: $nameSet")

                        // The stored name takes priority over the device's. For example, if the
                        // device reports "ABLE Button" but the config holds "Kitchen", _name
                        // becomes "Kitchen" and setName schedules a write of it to the ABLE name
                        // characteristic.
                        ownRemoteConfig?.let { cachedConfig ->
                            if (nameSet != cachedConfig.record.name) {
                                logger.d(gcTag,"$uid Read name does not match stored name; updating")
                                _name = cachedConfig.record.name
                                val nameToSet = cachedConfig.record.name
                                setName(nameToSet)?.let {error ->
                                    logger.w(gcTag, "Unable to set updated name: ${error.message}")
                                }
                            }
                        }
                    }
                    AbleUUID.MANUFACTURER_NAME_CHARACTERISTIC.uuid -> {
                        // The device-information strings are decoded as UTF-8 and cached in
                        // BaseRemote's fields, which resetValues clears on the next reset.
                        gattCharacteristics[AbleUUID.MANUFACTURER_NAME_CHARACTERISTIC.uuid] =
                            characteristic; logger.v(
                            gcTag,
                            "$uid Read Manufacturer Name: ${(String(data, Charsets.UTF_8))}"
                        ); _manufacturer = (String(data, Charsets.UTF_8))
                    }
                    AbleUUID.MODEL_NUM_CHARACTERISTIC.uuid -> {
                        gattCharacteristics[AbleUUID.MODEL_NUM_CHARACTERISTIC.uuid] =
                            characteristic; logger.v(
                            gcTag,
                            "$uid Read Model Number: ${(String(data, Charsets.UTF_8))}"
                        ); _buttonModel = (String(data, Charsets.UTF_8))
                    }
                    AbleUUID.FIRMWARE_REVISION_CHARACTERISTIC.uuid -> {
                        gattCharacteristics[AbleUUID.FIRMWARE_REVISION_CHARACTERISTIC.uuid] =
                            characteristic; logger.v(
                            gcTag,
                            "$uid Read Firmware Revision: ${(String(data, Charsets.UTF_8))}"
                        ); _firmware = (String(data, Charsets.UTF_8))
                    }
                    AbleUUID.HARDWARE_REVISION_CHARACTERISTIC.uuid -> {
                        gattCharacteristics[AbleUUID.HARDWARE_REVISION_CHARACTERISTIC.uuid] =
                            characteristic; logger.v(
                            gcTag,
                            "$uid Read Hardware Revision: ${(String(data, Charsets.UTF_8))}"
                        ); _hardware = (String(data, Charsets.UTF_8))
                    }
                    AbleUUID.SOFTWARE_REVISION_CHARACTERISTIC.uuid -> {
                        // _version is what reset compares against 1.1.3 (1) to decide whether to
                        // also send the sleep command.
                        gattCharacteristics[AbleUUID.SOFTWARE_REVISION_CHARACTERISTIC.uuid] =
                            characteristic; logger.v(
                            gcTag,
                            "$uid Read Software Revision: ${(String(data, Charsets.UTF_8))}"
                        ); _version = (String(data, Charsets.UTF_8))
                    }
                    // These three known characteristics are read but deliberately ignored, so they
                    // do not appear in the unparsed-characteristic log.
                    AbleUUID.APPEARANCE_CHARACTERISTIC.uuid -> {}
                    AbleUUID.PERIPHERAL_PREFERRED_CONNECTION_PARAMS_CHARACTERISTIC.uuid -> {}
                    AbleUUID.CENTRAL_ADDRESS_RESOLUTION_CHARACTERISTIC.uuid -> {}
                    else -> {
                        logger.e(tag, "Read unparsed Characteristic: ${characteristic.uuid}")
                    }
                }
                // Every successful read completes its command here, whichever branch ran above.
                reader.completeCommand()
            }

        }

        override fun onCharacteristicWrite(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int
        ) {
            // During a DFU switch, a 133 on the button action write is treated as success and
            // falls through to the normal handling below, so the DFU scan is still scheduled.
            if (upgrading && characteristic.uuid == AbleUUID.BUTTON_ACTION_CHARACTERISTIC.uuid && status == 133) {
                logger.d(gcTag,"Upgrading Remote received 133")
            } else if (status != BluetoothGatt.GATT_SUCCESS) {
                logger.e(gcTag, "$uid Write Characteristic Failed: ${characteristic.uuid}: ${getStatusString(status)}")
                reader.completeCommand()
                return
            }

            val data = characteristic.value.copyOf()

            when (characteristic.uuid) {
                AbleUUID.LED_CHARACTERISTIC.uuid -> {
                    logger.d(gcTag,"$uid LED Characteristic was written to: ${data.contentToString()}")
                    reader.completeCommand()
                }
                // Confirms a write started by setName's timer.
                AbleUUID.ABLE_DEVICE_NAME_CHARACTERISTIC.uuid -> {
                    logger.d(gcTag,"$uid ABLE Name was written to: ${(String(data, Charsets.UTF_8))}")
                    reader.completeCommand()
                }
                AbleUUID.BUTTON_FEEDBACK_CHARACTERISTIC.uuid -> {
                    logger.d(gcTag,"$uid Button Feedback Characteristic was written to: ${data.contentToString()}")
                    reader.completeCommand()
                }

                AbleUUID.BUTTON_ACTION_CHARACTERISTIC.uuid -> {
                    when {
                        // The written value is matched against the companion's command byte arrays
                        // by content, so only the exact four-byte commands are recognised.
                        data.contentEquals(BUTTON_RESET) -> {
                            logger.d(gcTag, "Remote was reset")
                        }
                        data.contentEquals(BUTTON_SLEEP) -> {
                            logger.d(gcTag, "Remote put to sleep")
                        }
                        data.contentEquals(BUTTON_DFU) -> {
                            logger.d(gcTag, "Remote entered DFU mode; Beginning DFU update")
                            // Cleared once the DFU write is confirmed, so later 133 statuses on
                            // this characteristic are treated as failures again.
                            upgrading = false
                            // The DFU scan is posted 5000 ms after the write is confirmed, on the
                            // Handler's thread.
                            uiHandler.postDelayed(DfuScanTask(this), 5000L) //Adding in a slight delay
                        }
                        else -> {
                            logger.w(gcTag, "Unrecognized value written to Button Action characteristic: ${data.contentToString()}")
                        }
                    }
                    reader.completeCommand()
                }

                AbleUUID.GAP_DEVICE_NAME_CHARACTERISTIC.uuid -> { //BluetoothDevice Name Characteristic written to
                    reader.completeCommand()
                }

                else -> {
                    logger.e(gcTag, "$uid Unknown characteristic was written to: ${characteristic.uuid}")
                }
            }
        }


        override fun onCharacteristicChanged(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic
        ) {
            // Notification payloads are copied before parsing, as in the read callback.
            val data = characteristic.value.copyOf()
            when (characteristic.uuid) {
                AbleUUID.BUTTON_CHARACTERISTIC.uuid -> {
                    clicksCount++
                    logger.d(gcTag, "&&&&&&&& Click Counter: $clicksCount")
                    logger.i(gcTag, "$uid Button Data is: ${data[0]}")
                    val eventTypeFromPayload = parseButtonClickData(data)
                    if (eventTypeFromPayload == null) {
                        logger.d(gcTag, "$uid Button Data was null; Continuing")
                    } else {
                        logger.i(gcTag, "$uid Button Data was received; Triggering $eventTypeFromPayload")
                        val cachedConfig = ownRemoteConfig
                        if (cachedConfig == null) {
                            logger.e(tag,"RemoteConfig/Record was null when trying to update 'name' param")
                            return
                        }
                        // Works on a copy, so defaulting a missing event to false below does not
                        // change the stored config.
                        val eventsToTriggerConfig = cachedConfig!!.record.config.toMutableMap()
                        // Send LED acknowledgement for click events
                        if (listOf(
                                EventType.CLICK_SINGLE,
                                EventType.CLICK_DOUBLE,
                                EventType.CLICK_HOLD
                            ).contains(eventTypeFromPayload)
                        ) {
                            logger.d(gcTag, "Sending LED acknowledgement of $eventTypeFromPayload")
                            // Every recognised click is acknowledged on the LED, even when the
                            // event itself is disabled, and whether or not the LED characteristic
                            // has been discovered.
                            setLED(2, 2, 0x0,0x2)
                        }

                        // An event type missing from the stored config counts as disabled. With
                        // DEFAULT_CONFIG, only CLICK_DOUBLE would reach the app.
                        if (!eventsToTriggerConfig.containsKey(eventTypeFromPayload))
                            eventsToTriggerConfig[eventTypeFromPayload] = false

                        if(eventsToTriggerConfig.getValue(eventTypeFromPayload)) {
                            uiHandler.post { triggerEvent(eventTypeFromPayload) }
                        } else {
                            logger.e(tag, "Will not trigger $eventTypeFromPayload since it is disabled in config")
                        }
                    }
                }

                AbleUUID.BATTERY_LEVEL_CHARACTERISTIC.uuid -> {
                    // Unlike the click and RSSI events, the battery event is triggered on the
                    // callback thread rather than posted to uiHandler.
                    _batteryLevel = data[0].toInt(); logger.d(gcTag,"$uid Battery Level Value: $_batteryLevel")
                    batteryCount++
                    logger.d(gcTag,"&&&&&&&& Battery Event Counter: $batteryCount")
                    triggerEvent(EventType.BATTERY)
                }

                AbleUUID.LED_CHARACTERISTIC.uuid -> {
                    logger.d(gcTag, "$uid LED Characteristic Changed")
                }
            }
        }

        override fun onDescriptorWrite(
            gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor,
            status: Int
        ) {
            // Every path through this callback completes the reader command, including failures.
            val characteristic = descriptor.characteristic
            if (status != BluetoothGatt.GATT_SUCCESS) {
                logger.e(gcTag, "Write Descriptor Failed: ${characteristic.uuid}")
                reader.completeCommand()
                return
            }
            // Only the client characteristic configuration descriptor changes the notifying set. A
            // non-zero first byte means notifications were switched on, and a zero byte means they
            // were switched off.
            if (descriptor.uuid == AbleUUID.CCC_DESCRIPTOR.uuid) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    val value = descriptor.value
                    if (value[0].toInt() != 0) {
                        reader.notifyingCharacteristics.add(characteristic)
                        // Notifications on the button characteristic are the last setup step, so
                        // their confirmation is what makes the remote ready.
                        if (characteristic.uuid == AbleUUID.BUTTON_CHARACTERISTIC.uuid) {
                            logger.v(gcTag, "${btDevice.address} ready to receive Events")
                            uiHandler.post { onConnectionReady() }
                        }
                    } else {
                        reader.notifyingCharacteristics.remove(characteristic)
                    }
                }
            } else {
                // This is a normal descriptor write
                logger.v(gcTag, "This is a normal descriptor write")
            }
            reader.completeCommand()
        }

        /**
         * Maps the GATT status codes this class reports into log text; any other code becomes
         * "Unrecognized status: N".
         */
        private fun getStatusString(status: Int): String {
            return when (status) {
                2 -> "GATT read operation is not permitted"
                3 -> "GATT write operation is not permitted"
                5 -> "Insufficient authentication for a given operation"
                6 -> "The given request is not supported"
                7 -> "A read or write operation was requested with an invalid offset"
                8 -> "StatusCode 8:  Regular Disconnect"
                13 -> "A write operation exceeds the maximum length of the attribute"
                15 -> "Insufficient encryption for a given operation"
                19 -> "Remote forced disconnection"
                133 -> "GATT ERROR 133"
                143 -> "A remote device connection is congested "
                257 -> "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!! Unknown GATT Failure !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!"
                else -> "Unrecognized status: $status"
            }
        }

        /**
         * Logs whether a Characteristic is writeable, readable and supports notification
         */
        private fun checkCharacteristicProperties(char: BluetoothGattCharacteristic) {
            // char is writable ?
            val charProps = char.properties
            // Each check masks the characteristic's property bits. The first accepts either write
            // variant, so a characteristic with only write-without-response still logs as
            // writeable.
            if (charProps and (BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0) {
                logger.v(tag, "Characteristic is Writeable")
            } else {
                logger.v(tag, "Characteristic is NOT Writeable")
            }
            if (charProps and BluetoothGattCharacteristic.PROPERTY_READ != 0) {
                logger.v(tag, "Characteristic is Readable")
            } else {
                logger.v(tag, "Characteristic is NOT Readable")
            }
            if (charProps and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0) {
                logger.v(tag, "Characteristic supports notification")
            } else {
                logger.v(tag, "Characteristic DOES NOT support notification")
            }
        }

        /**
         * A 133 on an RSSI read is handled like a lost connection, while other failures just
         * complete the command.
         */
        override fun onReadRemoteRssi(gatt: BluetoothGatt?, rssi: Int, status: Int) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                logger.e(gcTag, "$uid  RSSI Read failed w/ status $status")
                if (status == 133) {
                    logger.e(gcTag,"$uid  RSSI Read got 133 status")
                    handle133Status("RSSI Read")
                } else {
                    reader.completeCommand()
                }
            } else {
                // Both tests compare the new reading with the previous _rssi, which is only
                // updated further down. With a threshold of -70, moving from -75 to -65 sets the
                // first flag and moving from -65 to -75 sets the second, while -72 to -71 triggers
                // nothing.
                val crossedDownBoundary =
                    (rssi >= RemoteRepo.rssiEventThreshold) and (_rssi < RemoteRepo.rssiEventThreshold)
                val crossedUpBoundary =
                    (rssi <= RemoteRepo.rssiEventThreshold) and (_rssi > RemoteRepo.rssiEventThreshold)
                if (firstRSSISent == false) {
                    logger.d(gcTag, "Sending initial RSSI read")
                    firstRSSISent = true
                    uiHandler.post { triggerEvent(EventType.RSSI) }
                } else if (RemoteRepo.rssiEventThreshold == 0) {
                    logger.d(gcTag, "Triggering RSSI event (no threshold)")
                    uiHandler.post { triggerEvent(EventType.RSSI) }
                } else if (crossedDownBoundary or crossedUpBoundary) {
                    logger.d(gcTag, "Triggering RSSI event")
                    uiHandler.post { triggerEvent(EventType.RSSI) }
                }

                rssiCount++
                logger.d(gcTag, "&&&&&&&& RSSI counter: $rssiCount")
                logger.v(
                    gcTag,
                    "$uid  Button's RSSI read; RSSI= $rssi; Previous= $_rssi"
                )
                // Stored after the event is posted, so the posted handler may already see this new
                // value.
                _rssi = rssi
                reader.completeCommand()

            }

        }

        /**
         * Called once the Button is connected and its characteristics are set up; triggers the
         * connection events or the version incompatibility event.
         */
        internal fun onConnectionReady() {
            // Reached either from the button read when the remote is not usable, or from the
            // confirmed button notification. Only a usable update status produces CONNECTED and
            // BATTERY and starts the poller; all others produce VERSION_INCOMPATIBLE instead.
            when (val updateStatus = updateStatus) {
                is AbleResult.Success -> {
                    when (updateStatus.value) {
                        UpdateInfo.UPDATE_REQUIRED -> {
                            logger.w(gcTag, "Update required")
                            triggerEvent(EventType.VERSION_INCOMPATIBLE)
                        }
                        UpdateInfo.NOT_COMPATIBLE-> {
                            logger.w(gcTag, "Remote does not support DFU")
                            triggerEvent(EventType.VERSION_INCOMPATIBLE)
                        }
                        else -> {
                            triggerEvent(EventType.CONNECTED)
                            triggerEvent(EventType.BATTERY)
                            val rssiInterval = RemoteRepo.rssiReadInterval
                            // The interval is in seconds, and 0 disables polling. This path
                            // creates the timer directly without cancelling an existing one,
                            // unlike resumeRSSIReads.
                            if (rssiInterval != 0) {
                                logger.i(gcTag, "$uid Start RSSI Read Timer: Interval $rssiInterval")
                                readRssiTimer = Timer("ReadTimer")
                                readRssiTimer?.schedule(ReadRSSITask(), 0, (rssiInterval * 1000).toLong())
                            }
                        }
                    }
                }
                is AbleResult.Failure -> {
                    logger.w(gcTag, "Error when checking version compatibility")
                    triggerEvent(EventType.VERSION_INCOMPATIBLE)
                }
            }
        }

        /**
         * Recovery order: report a DEBUG status, release the address from activeConnects if a
         * connection was in progress, finish the busy command so the reader is not stuck, and then
         * close and drop the GATT object. No DISCONNECTED event is triggered here.
         */
        private fun handle133Status(receivedIn: String) {
            TKAbleConfiguration.appStatusListener?.onStatus(StatusType.DEBUG)
            logger.e(gcTag, "###################################################################")
            logger.e(gcTag,"$uid  133 Received from $receivedIn; will attempt another connection")
            if (reader.connecting) {
                logger.e(gcTag, "$uid  133 received during a connection task; Finishing command")
                ScanManager.activeConnects.remove(btDevice.address)
            }
            if (reader.commandQueueBusy) { // Finish command if the queue is busy
                logger.d(gcTag, "$uid Finishing command after 133")
                reader.completeCommand()
            }

            bluetoothGatt?.close()
            bluetoothGatt = null
            logger.e(gcTag, "###################################################################")
        }
    }
    //</editor-fold>

    companion object {
        /**
         * Command payloads for the button action characteristic. onCharacteristicWrite compares
         * the written bytes against them by content to tell which command was confirmed.
         */
        private val BUTTON_RESET = byteArrayOf(0xF0.toByte(), 0x07, 0xBA.toByte(), 0x11)
        private val BUTTON_SLEEP = byteArrayOf(0xA5.toByte(), 0xBE.toByte(), 0x57, 0x05)
        private val BUTTON_DFU = byteArrayOf(0xBA.toByte(), 0x5E, 0xBA.toByte(),0x11)

        /**
         * Default characteristics to send events
         */
        val DEFAULT_CONFIG = mapOf(
            EventType.CLICK_SINGLE to false,
            EventType.CLICK_DOUBLE to true,
            EventType.CLICK_HOLD to false
        )

        /**
         * Used by setName when it is given an empty name.
         */
        const val DEFAULT_OWNED_NAME = "ABLE Button"
        /**
         * Maximum name length counted in characters, as checked by setName.
         */
        const val MAX_NAME_LEN = 20
    }

    /**
     * Declared after the other properties, so it is initialised last during construction. It holds
     * a reference back to this remote and is used from methods and callbacks.
     */
    private val reader = AbleRemoteReader(this@AbleRemote)

}
