package com.fenravan.able.tkAble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import com.fenravan.able.devices.BaseRemote
import com.fenravan.able.devices.Remote
import com.fenravan.able.devices.ableRemote.AbleRemote
import com.fenravan.able.logging.LogListener
import com.fenravan.able.repository.NotificationRepo
import com.fenravan.able.repository.RemoteConfig
import com.fenravan.able.repository.RemoteRecord
import com.fenravan.able.repository.RemoteRepo
import com.fenravan.able.scanning.ScanManager
import com.fenravan.able.scanning.StatusType
import com.fenravan.able.services.backgroundMonitoring.BackgroundMonitoringService
import com.fenravan.able.services.connect.ConnectService
import com.fenravan.able.services.upgrade.ButtonUpgradeService
import com.fenravan.able.services.upgrade.UpgradeProgressListener
import com.fenravan.able.utils.AbleError
import com.fenravan.able.utils.AbleResult
import com.fenravan.able.utils.getOrElse
import com.fenravan.able.utils.BluetoothStateBroadcastReceiver
import com.fenravan.able.utils.RemoteManager
import com.fenravan.able.utils.UpdateInfo
import com.fenravan.able.utils.VersionManager

import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper

/**
 * TKAble is the main interaction class for the ABLE-SDK.  TKAbleConfiguration must be set up,
 * and TKAble.start() called, before the other methods can be used.
 *
 * @constructor creates the singleton instance for TKAble SDK
 */
object TKAble {

    private const val TAG  = "TKASDK.TKAblesSDK"
    /**
     * getVersion returns this, and start() logs it.
     */
    private val sdkVersion = "1.15.3 (1)"

    //This is dependent upon the Application Configuration Logger
    private val logger: LogListener by lazy {
        // The listener is read on first log call and then kept, so
        // TKAbleConfiguration.appLogListener must be set before then. Setting it later has no
        // effect here.
        TKAbleConfiguration
            .appLogListener
    }

    private var scanManager: ScanManager? = null

/**
* Bootstraps the SDK
**/
    init {

        // This runs once, on first access to the TKAble object, before any method body executes.
        VersionManager.wakeUp()

        //Determine if we should init the ScanManager
        if (RemoteRepo.allowActions) {
            // If actions are already allowed the first time TKAbleAble is touched, scanManager is
            // created here, so calls that dereference it work before start().
            scanManager = ScanManager.getInstance()
        }
    }

    /**
    * Returns a Connected Remote (via the RemoteConfig object) from the managed remotes
    * @param uid The UID of the searched for Remote
    * @return The RemoteConfig if one is found with given UID, else the error
    * @warning Only managed remotes can be retrieved!
    **/
    fun getRemoteByUID(uid: String): AbleResult<RemoteConfig, AbleError>{

        //Check Permissions/state
        if (!RemoteRepo.allowActions) {
            logger.w(TAG, "SDK has not been initialized")
            return AbleResult.error(AbleError.NotRunning())
        }

        if (!ScanManager.checkPermissions()) {
            logger.w(TAG, "Permissions not granted")
            return AbleResult.error(
                AbleError.PermissionsNotGrantedError()
            )
        }

        // The first managed remote with this uid is returned.
        for (r in RemoteManager.devices) {
            if (r.record.uid == uid) {
                return AbleResult.success(r)
            }

        }
        return AbleResult.error(
            AbleError.RemoteNotFoundError(
                uid
            )
        )
    }

    /**
     * Returns a Connected Remote (via the RemoteConfig object) from the Remote name
     * @param name The string name of the searched for Remote
     * @return The RemoteConfig if one is found with given name, else the error
     * @warning Only managed remotes can be retrieved!
     **/
    fun getRemoteByName(name: String): AbleResult<RemoteConfig, AbleError> {
        //Check Permissions/state
        if (!RemoteRepo.allowActions) {
            logger.w(TAG, "SDK has not been initialized")
            return AbleResult.error(
                AbleError.NotRunning()
            )
        }

        if (!ScanManager.checkPermissions()) {
            logger.w(TAG, "Permissions not granted")
            return AbleResult.error(
                AbleError.PermissionsNotGrantedError()
            )
        }

        // Names need not be unique; the first managed remote with this name wins.
        for (r in RemoteManager.devices) {
            if (r.record.name == name) {
                return AbleResult.success(r)
            }

        }
        return AbleResult.error(
            AbleError.RemoteNotFoundError(
                name
            )
        )
    }

    /**
    * Returns whether a new Remote can be enrolled, or if another Remote enrollment is required
    * @return null if the remote can be enrolled, else the error
    * @warning Only 1 remote can be enrolled
    ***/
    fun canEnrollNewDevice(): AbleError? {
        if (!RemoteRepo.allowActions) {
            logger.w(
                TAG,
                "SDK has not been initialized"
            )
            return AbleError.NotRunning()
        }

        if (!ScanManager.checkPermissions()) {
            logger.w(
                TAG,
                "Permissions not granted"
            )
            return AbleError.PermissionsNotGrantedError()
        }

        // Enrollment is reported possible whenever the managed count is not exactly one. With
        // exactly one managed remote, MaxDevicesEnrolledError is returned.
        if (!(RemoteManager.devices.size == 1)) {
            logger.d(
                TAG,
                "Can enroll new devices"
            )
            return null
        }
        return AbleError.MaxDevicesEnrolledError()
    }

    /**
     * Returns the ABLE SDK's version
     * @return String version of the SDK
     **/
    fun getVersion(): String {
        return sdkVersion
    }

    /**
     * Returns a list of all scanned devices
     * @return AbleResult containing either the list of all devices scanned by the SDK or an error
     **/
    val scannedRemotes: AbleResult<List<Remote>, AbleError>
        get() {

        if (!RemoteRepo.allowActions) {
            logger.w(
                TAG,
                "SDK has not been initialized"
            )
            return AbleResult.error(
                AbleError.NotRunning()
            )
        }

        if (!ScanManager.checkPermissions()) {
            logger.w(
                TAG,
                "Permissions not granted"
            )
            return AbleResult.error(
                AbleError.PermissionsNotGrantedError()
            )
        }

        // scanManager is set in start(), or in init when actions are already allowed, and stop()
        // clears it only after disabling actions. The allowActions check above is what keeps this
        // dereference non-null.
        return AbleResult.success(
            scanManager!!.remotes
        )
    }


    /**
     * Sets the minRSSI threshold of new devices discovered.
     * Note that this will not restrict already discovered buttons.  In practice, it is good to call this method just before calling
     * TKAble.discoverRemotes() to ensure the scan yields new, and valid results.
     * @param minRssi, the minimum threshold of valid rssi value.  This should be an entire number (eg -105)
     **/
    fun setMinRssiDiscoveryFilter(minRssi: Int): AbleError? {
        if (!RemoteRepo.allowActions) {
            logger.w(
                TAG,
                "SDK has not been initialized"
            )
            return AbleError.NotRunning()
        }

        if (!ScanManager.checkPermissions()) {
            logger.w(
                TAG,
                "Permissions not granted"
            )
            return AbleError.PermissionsNotGrantedError()
        }

        try {
            // Only a changed value is written to RemoteRepo. Remotes already discovered are not
            // filtered again.
            if (minRssi != RemoteRepo.minRssi ) {
                logger.i(
                    TAG,
                    "Updating Min RSSI value"
                )
                RemoteRepo.minRssi = minRssi
            }
        } catch (e: Exception) {

            // Any exception from the setter becomes a GenericError instead of propagating to the
            // caller.
            logger.e(
                TAG,
                "Exception received when setting min RSSI: $e",
                e
            )
            return AbleError.GenericError("Exception received when setting: $e")
        }
        return null
    }

    /**
     * Returns the current minimum RSSI value (set by the user).
     **/
    fun getMinRssi(): AbleResult<Int, AbleError> {
        if (!RemoteRepo.allowActions) {
            logger.w(
                TAG,
                "SDK has not been initialized"
            )

            return AbleResult.error(
                AbleError.NotRunning()
            )
        }

        if (!ScanManager.checkPermissions()) {
            logger.w(
                TAG,
                "Permissions not granted"
            )
            return AbleResult.error(
                AbleError.PermissionsNotGrantedError()
            )
        }

        return AbleResult.success(
            RemoteRepo.minRssi
        )
    }

    /**
     * Sets the rssi read interval, and the threshold at which a connected device's RSSI event occurs.
     * @param interval (optional): If specified, contains the interval at which we read connected devices (must be >= 0; 0 stops the reads; use null if no change)
     * @param threshold (optional): If specified, contains the number value at which an event of status (near, far) occurs (must be between -120 and 1; use null if no change)
     * @return AbleError; null if there is no error
     * @warning Only a change in the interval will call the RemoteManager's StopRSSIReads
     * @warning Null arguments indicate no change in value
     **/
    fun setRSSIEventConfig(interval: Int?=null, threshold: Int?=0): AbleError? {
        // threshold defaults to 0, not null, so omitting it stores a threshold of 0. Passing null
        // leaves the threshold unchanged. Valid thresholds run from -120 to 1, both inclusive.
        if (!RemoteRepo.allowActions) {
            logger.w(
                TAG,
                "SDK has not been initialized"
            )
            return AbleError.NotRunning()
        }

        if (!ScanManager.checkPermissions()) {
            logger.w(
                TAG,
                "Permissions not granted"
            )

            return AbleError.PermissionsNotGrantedError()
        }

        if (threshold != null) {
            //Check Threshold params
            if (threshold > 1 || threshold < -120) {
                return AbleError.BadParam("Threshold must be < 0 and > -120; given <$threshold>")
            }
            // The threshold is stored before the interval is validated. A bad interval therefore
            // returns BadParam with the new threshold already saved.
            RemoteRepo.setRSSIEventThreshold(threshold)
        }

        if (interval != null) {
            //Check Interval Size
            if (interval < 0) {
                return AbleError.BadParam("Interval must be >= 0; given <$interval>")
            }

            RemoteRepo.setRSSIReadInterval(interval)

            // An interval of 0 is stored and stops reads. Any positive value restarts reads at
            // that interval.
            if (interval == 0) {
                //Stop the RSSI Reads
                RemoteManager.stopRSSIReads()
            } else {
                RemoteManager.startRSSIReads(interval)
            }
        }

        return null
    }

    //endregion

    //region Managed ABLE devices

    /**
     * Returns a list of all connected & managed devices
     **/
    val managedRemotes: List<RemoteConfig>
        get() = RemoteManager.devices

    /**
    * Add a new remote to be managed
    *
    * @param remote the remote to be added
    * @warning Cannot add a remote while a scan is in progress
    */
    fun addManagedRemote(remote: Remote): AbleError? {

        if (!RemoteRepo.allowActions) {
            logger.w(
                TAG,
                "SDK has not been initialized"
            )
            return AbleError.NotRunning()
        }

        if (!ScanManager.checkPermissions()) {
            logger.w(
                TAG,
                "Permissions not granted"
            )
            return AbleError.PermissionsNotGrantedError()
        }

        val remoteId = remote.uid
        // A scan in progress blocks adding a remote before the device limit is checked.
        if (scanManager!!.scanActive) {
            logger.w(
                TAG,
                "Attempted to connect to button while scan is ongoing"
            )

            //Attempted to connect while scanning
            return AbleError.GenericError("Cannot add button while scan is in progress.  Stop scan and retry.")
        }

        //Ensure Max devices not exceeded
        if (RemoteManager.devices.size < 1) {
            // At most one remote is managed. The scan check above runs first, so an active scan is
            // reported even when the limit is also reached.
            logger.d(
                TAG,
                "Adding new Remote: $remoteId"
            )
            return createNewRemoteConfig(
                remote
            )
        } else {
            logger.w(
                TAG,
                "Max number of devices reached; will not add new device $remoteId"
            )
            return AbleError.MaxDevicesEnrolledError()
        }
    }


    /**
     * Attempts to stop managing a given device.
     * @param uid The remote to remove from the managed list (uid of the remote)
     * @return The error, if there is one
     * @warning Uses the Remote's UID
     * @warning This does not check permissions
     ***/
    fun removeManagedRemote(uid: String) : AbleError? {
        // Unlike the other public calls, removal skips the permission check, so a remote can be
        // unmanaged without Bluetooth permissions.
        if (!RemoteRepo.allowActions) {
            logger.w(
                TAG,
                "SDK has not been initialized"
            )
            return AbleError.NotRunning()
        }

        for (r in RemoteManager.devices) {
            //If right remote, remove it

            if (r.record.uid == uid) {
                logger.i(TAG, "REMOTE FOUND FOR REMOVAL: ${r.record.uid}")

                //Remove from the managed devices
                RemoteManager.remove(uid)

                //No need to reset unless we're already connected.  User would need a Remote object to be connected in any event
                if (r.remote != null) {
                    // As with feedback writes, an error from updateStatus counts as
                    // NO_UPDATE_AVAILABLE, so the remote is reset. Incompatible remotes and
                    // remotes needing an update are removed without a reset.
                    when (r.remote!!.updateStatus.getOrElse(UpdateInfo.NO_UPDATE_AVAILABLE)) {
                        UpdateInfo.NOT_COMPATIBLE -> {
                            logger.w(TAG, "Not compatible button")
                        }
                        UpdateInfo.UPDATE_REQUIRED -> {
                            logger.w(TAG, "Remote requires update")
                        }
                        else -> {
                            logger.v(TAG, "Resetting remote")
                            //Reset the remote
                            (r.remote!! as BaseRemote).reset()

                        }
                    }
                } else {
                    logger.v(
                        TAG,
                        "${r.record.uid} is not connected; will not be reset"
                    )
                }

                // This returns right after RemoteManager.remove, so the loop never advances over
                // the list it just changed. A uid that is not managed falls through to
                // RemoteNotFoundError.
                return null
            }
        }

        return AbleError.RemoteNotFoundError(
            uid
        )

    }


    /**
    * Sets the negative feedback
    *
    * @param rep Number of repetitions for the animation (0xF max)
    * @param len length of the animation (0xC max)
    * @param red Red LED duty cycle (0xFFF max)
    * @param blue Blue LED duty cycle (0xFFF max)
    *@return null if no error, else returns the given error
    *@warning Rep and length have the confusing property t that they both must be represented with hex-digits; ie, <=F
    *@warning If an out of range value is entered, you will see an error!
    * @warning This method will automatically write the feedback to all connected remotes (upon setting)
     **/
    fun setLEDNegativeFeedback(rep: Int, len: Int, red: Int, blue: Int) : AbleError? {
        return updateFeedbackArray(
            0,
            rep,
            len,
            red,
            blue
        )
    }

    /**
    * Sets the positive feedback
    *
    * @param rep Number of repetitions for the animation (0xF max)
    * @param len length of the animation (0xC max)
    * @param red Red LED duty cycle (0xFFF max)
    * @param blue Blue LED duty cycle (0xFFF max)
    * @return null if no error, else returns the given error
    * @warning Rep and length have the confusing property t that they both must be represented with hex-digits; ie, <=F
    * @warning If an out of range value is entered, you will see an error!
    * @warning This method will automatically write the feedback to all connected remotes (upon setting)
     ***/
    fun setLEDPositiveFeedback(rep: Int, len: Int, red: Int, blue: Int) : AbleError? {
        return updateFeedbackArray(
            1,
            rep,
            len,
            red,
            blue
        )
    }

    /**
    * Sets the wake feedback
    *
    *@param rep Number of repetitions for the animation (0xF max)
    *@param len length of the animation (0xC max)
    *@param red Red LED duty cycle (0xFFF max)
    *@param blue Blue LED duty cycle (0xFFF max)
    *@return AbleError return an error in the case of an issue, else returns null
    *@warning Rep and length have the confusing property t that they both must be represented with hex-digits; ie, must be <= 0xf
    *@warning If an out of range value is entered, you will see an error!
    *@warning This method will automatically write the feedback to all connected remotes (upon setting)
     ***/
    fun setLEDWakeFeedback(rep: Int, len: Int, red: Int, blue: Int) : AbleError? {
        return updateFeedbackArray(
            2,
            rep,
            len,
            red,
            blue
        )
    }

    /**
    * Checks the params given to the updateFeedbackArray to verify whether they are valid or not.
    *
    * @param rep The number of repetitions
    * @param len The length of an individual repetition
    * @param red The duty cycle (12 bits) of red light to be shown
    * @param blue The duty cycle (12 bits) of blue light to be shown
    * @return String returns a string describing the specific error (if one exists).  Otherwise, returns null
    * @warning This method logs the bad values to aid in debugging
     ***/
    private fun checkFeedbackParams(rep: Int, len:Int, red: Int, blue: Int)  : String? {
        //Rep should be 4 bits
        if (rep > 15) {
            logger.e(
                TAG,
                "Rep param <$rep> too large"
            )

            return "Invalid data: rep"
        }

        //Len should not exceed 12
        if (len > 12) {
            logger.e(
                TAG,
                "Len param <$len> too large"
            )

            return "Invalid data: len"
        }

        //Red / Blue should be 12 bits
        if (red > 4095 || blue > 4095) {
            logger.e(
                TAG,
                "Red/Blue param <$red>/<$blue> too large"
            )

            return "Invalid data: red/blue"
        }

        //No error encountered
        return null
    }

    /**
    * Updates the feedback array
     * @param case Determines whether we're setting negative (0), positive (1), or wake (other) params
    * @param rep The number of repetitions
    * @param len The length of an individual repetition
    * @param red The duty cycle (12 bits) of red light to be shown
    * @param blue The duty cycle (12 bits) of blue light to be shown
    * @return null in the case of success, else returns the error
     ***/
    private fun updateFeedbackArray(case: Int, rep: Int, len:Int, red: Int, blue: Int) : AbleError? {
        if (!RemoteRepo.allowActions) {
            logger.w(
                TAG,
                "SDK has not been initialized"
            )
            return AbleError.NotRunning()
        }

        if (!ScanManager.checkPermissions()) {
            logger.w(
                TAG,
                "Permissions not granted"
            )

            return AbleError.PermissionsNotGrantedError()
        }

        // loc is used only in log text. The stored field is chosen by case in the when below.
        val loc = when (case) {
            0 -> "negative"
            1 -> "positive"
            else -> "wake"
        }

        //Bad feedback param check (returns the error)
        val error = checkFeedbackParams(rep, len, red, blue)
        // Only upper bounds are checked here. The masks below keep each field inside its nibble or
        // byte.
        if (error != null) {
            return AbleError.GenericError(error)
        }

        //No error; valid feedback values
        logger.d(TAG, "Valid Params for $loc LED feedback")

        //NOTE: Could be converted into single write if more efficient

        //Since we must have this information lined up a particular way, we encode each number with 4 bits
        val repLen : Byte = ((rep and 0x0F).shl(4) or (len and 0x0F)).toByte()

        //Split the redState (12 bits / 3 Nibbles) into 2 bytes, then add the first nibble to the blueState (12 bit) so it's 2 bytes, a byte and a nibble
        val firstByte : Byte  = red.and(0x0FF0).shr(4).toByte()
        // The low nibble of red shares this byte with the top nibble of blue, so red and blue
        // together fill exactly three bytes (24 bits).
        val secondByte : Byte = (red.and(0x000F).shl(4) or (blue.and(0x0F00).shr(8))).toByte()
        // Only the low 8 bits of blue remain; its top nibble is already packed into the byte
        // above.
        val thirdByte : Byte = (blue and 0x00FF).toByte()

        try {

            // Layout is [rep<<4|len, red bits 11-4, red bits 3-0<<4 | blue bits 11-8, blue bits
            // 7-0]. For example, rep=3, len=5, red=0xABC and blue=0x123 give 0x35, 0xAB, 0xC1,
            // 0x23.
            val arr : ByteArray = byteArrayOf(repLen, firstByte, secondByte, thirdByte)

            when(case) {
                0 -> {
                    // The comparison is by content, not reference. An identical array returns
                    // before storing or writing, so re-sending the same values never touches
                    // connected remotes.
                    if (arr.contentEquals(RemoteRepo.negativeFeedback)) {
                        return null
                    }else {
                        logger.e(
                            TAG,
                            "Setting new Negative Feedback"
                        )
                        RemoteRepo.negativeFeedback = arr
                    }
                }
                1 -> {
                    if(arr.contentEquals(RemoteRepo.positiveFeedback)) {
                        return null
                    } else {
                        logger.e(TAG, "Setting new Positive Feedback")
                        RemoteRepo.positiveFeedback = arr
                    }

                }
                else -> {
                    if(arr.contentEquals(RemoteRepo.wakeFeedback)) {
                        return null
                    } else {
                        logger.e(TAG, "Setting new Wake Feedback")
                        RemoteRepo.wakeFeedback = arr
                    }
                }
            }

            //Write the value to all connected devices
            for(r in RemoteManager.devices) {

                if (r.remote != null) {
                    // An error from updateStatus falls back to NO_UPDATE_AVAILABLE, so the
                    // feedback is written. Only remotes known to be incompatible or to need an
                    // update are skipped, and those are only logged.
                    when (r.remote!!.updateStatus.getOrElse(UpdateInfo.NO_UPDATE_AVAILABLE)) {
                        UpdateInfo.NOT_COMPATIBLE -> {
                            logger.w(TAG, "Remote not compatible")
                        }
                        UpdateInfo.UPDATE_REQUIRED -> {
                            logger.w(TAG, "Remote requires update")
                        }
                        else -> {
                            (r.remote!! as BaseRemote).setFeedback(arr)
                        }
                    }
                }
            }

        } catch (e : Exception){
            logger.e(
                TAG,
                "Error When updating Feedback setting; Case=<$case>; Error = $e",
                e
            )

            return AbleError.GenericError("Exception: $e")
        }

        // Success is null whether or not any remote is managed.
        if (RemoteManager.devices.isEmpty()) {
            return null
        } else {

            return null
        }
        }

    //endregion

    //region Scanning

    /**
    * Tries to discover any nearby devices.
    *
    * @return the error, if an error occurred, else it returns null.
    *
    * @warning Checks permissions before scanning
     **/
    fun discoverRemotes() : AbleError? {
        if (!RemoteRepo.allowActions) {
            logger.w(
                TAG,
                "SDK has not been initialized"
            )
            return AbleError.NotRunning()
        }

        if (!ScanManager.checkPermissions()) {
            logger.w(
                TAG,
                "Permissions not granted"
            )
            return AbleError.PermissionsNotGrantedError()
        }

        logger.i(
            TAG,
            "Starting Discovery"
        )

        when (
            val checkPermissions = (scanManager!!
            .checkPermissions()))
        {
            true -> {
                // Previous scan results are dropped before a new discovery, so getScannedRemotes
                // only holds remotes found by this scan.
                scanManager!!.clearRemotes()
                scanManager!!.discoverRemotes()
                return null
            }
            // If the instance check fails, the caller gets the same permissions error as the
            // static check above.
            false -> {
                //If no access, returns false

                logger.i(
                    TAG,
                    "Permissions not granted"
                )

                return AbleError.PermissionsNotGrantedError()
            }
        }


    }


    /**
    * Support function to stop an ongoing discovery
     *@return the err associated with stopping the scan (or null if no err occurred)
    **/
    fun stopDiscovery(): AbleError? {
        if (!RemoteRepo.allowActions) {
            logger.w(
                TAG,
                "SDK has not been initialized"
            )
            return AbleError.NotRunning()
        }

        if (!ScanManager.checkPermissions()) {
            logger.w(
                TAG,
                "Permissions not granted"
            )
            return AbleError.PermissionsNotGrantedError()
        }

        //Early exit condition: No discovery running
        if(scanManager!!.scanActive) {
            logger.i(
                TAG,
                "Stopping discovery"
            )
            // ScanManager.killScan is called on the class, not on the scanManager instance checked
            // above.
            ScanManager.killScan()
            return null
        } else {
            // Calling this with no scan running returns an error rather than null.
            return AbleError.GenericError("No active scans")
        }
    }

    //endregion

    //region SDK State functions (Starting, Stopping)

    /**
    *Call this once ready for the sdk to be started.  TKAbleConfiguration must have been set prior to calling start!
    * Calling start starts the connection service, and registers the broadcast receiver that detects
    * bluetooth state changes.
     *@warning TKAbleConfiguration must be set prior to calling this
    * @warning Check permissions prior to calling this function
    * @warning This method should be called first prior to using the Able SDK
    **/
    fun start() : AbleError? {

        // The flag is set before the permission check. Missing permissions are only logged,
        // start() still proceeds, and it always returns null.
        RemoteRepo.setAbleActionBool(true)

        if (!ScanManager.checkPermissions()) {
            logger.w(
                TAG,
                "Permissions not granted"
            )
        }

        scanManager = ScanManager.getInstance()

        logger.i(
            TAG,
            "Beginning foreground monitoring"
        )

        logger.d(TAG, "ABLE Version: $sdkVersion")

        TKAbleConfiguration.context.apply {

            //Start the Connection service
            startService(
                Intent(
                    this,
                    ConnectService::class.java
                )
            )

            //create filter and set receiver for bluetooth intents
            BluetoothStateBroadcastReceiver.apply {
                // The receiver is seeded with the current Bluetooth state, because
                // ACTION_STATE_CHANGED only reports later transitions.
                isActive = ScanManager.isBTEnabled()
                // apply returns the receiver itself, so the also block registers that same object.
                // Returning from apply early skips nothing.
                return@apply
            }.also{

                //Register as Receiver to listen for BLE Status Change
                registerReceiver(BluetoothStateBroadcastReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))

            }
        }

        //Broadcast Intent: SDK Starting
        TKAbleConfiguration.appStatusListener?.onStatus(StatusType.SDK_READY)

        //Early exit (no err)
        return null

    }

    /**
    *Call this when you want the ABLE sdk to be 100% terminated.  After using this method, you must call Start() prior to
     * using methods.  Calling this methods kills the base service, so no BLE connections will occur
    * @param clear true is the option to remove the data & corelation of all enrolled elements
    **/
    fun stop(clear: Boolean = false) : AbleError? {

        // Actions are disabled first, so public calls made during teardown return NotRunning.
        // stop() must follow start(): Android throws IllegalArgumentException when unregistering a
        // receiver that was never registered.
        RemoteRepo.setAbleActionBool(false)

        scanManager = null

        // Connected remotes are disconnected before the optional clear, which removes the stored
        // records and their association.
        for (r in RemoteManager.devices) {

            if (r.remote != null) {
                (r.remote!! as BaseRemote).simpleDisconnect()
            }

        }

        // With clear false, enrollments stay managed, so a later start() resumes with them.
        if (clear) {
            RemoteManager.clear()
        }

        //Unregister Receiver for broadcasts/intents
        TKAbleConfiguration.context.unregisterReceiver(BluetoothStateBroadcastReceiver)

        logger.i(
            TAG,
            "Ending the foreground monitoring"
        )

        //Stop the Connection service
        TKAbleConfiguration.context.stopService(
            Intent(
                TKAbleConfiguration.context,
                ConnectService::class.java
            )
        )

        //Early exit (no err)
        return null
    }
    //endregion

    //region PRIVATE HELPER FUNCTIONS (Creating & Updating)
    /**
    *Registers the new button purely based on the info in the Remote object.
    * @param remote: The remote to create a new enrollment for
    **/
    private fun createNewRemoteConfig(remote: Remote): AbleError? {

        // New enrollments always start from AbleRemote.DEFAULT_CONFIG, whatever settings the
        // Remote object carries.
        val newRecord = RemoteRecord(
            remote.uid,
            remote.name,
            AbleRemote.DEFAULT_CONFIG
        )

        // The record is built before configure(). On a configure error it is dropped before
        // RemoteManager.set, so a failed remote never becomes managed.
        val newRemoteConfig = RemoteConfig(newRecord, remote)
        //Perform configuration for callbacks
        val err = (remote as BaseRemote).configure()

        if(err != null) {
            //Early exit when err occurs
            return err
        }

        //Add new button to the managed devices
        RemoteManager.set(newRemoteConfig)
        return  null
    }


    /**
    * testing purposes only (show connected devices)
    ***/
    internal fun showConnectedDevices() {
        logger.i(TAG, "Checking for connected devices....")
        val manager = TKAbleConfiguration
            .context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val devices = manager.getConnectedDevices(BluetoothProfile.GATT)
        // Only Bluetooth LE devices are logged; classic and dual-mode devices are skipped.
        for (device in devices) {
            if (device.type == BluetoothDevice.DEVICE_TYPE_LE) {
                logger.i(
                    TAG,
                    "\tConnected to device -> " + device.name + ":" + device.address
                )
            }
        }
        logger.i(TAG, "...finished checking for connected devices")
    }


    /**
     * Upgrades the given remote, if the remote is connected, and an update for the remote exists
     *
     * @param remote The RemoteConfig of the remote to upgrade
     *@warning If the remote is not connected, will generically return an error
     *@warning Will not attempt to upgrade if the update version is not ready
     *@warning For the upgrade to be completed, the Remote object must be attached to the RemoteConfig object
     **/
    fun upgradeRemote(remote: RemoteConfig) : AbleError? {

        if (!RemoteRepo.allowActions) {
            logger.w(TAG, "SDK has not been initialized")
            return AbleError.NotRunning()
        }

        if (!ScanManager.checkPermissions()) {
            logger.w(TAG, "Permissions not granted")
            return AbleError.PermissionsNotGrantedError()
        }

        //Exception: If null, or not connected
        //NULL
        if (remote.remote == null) {
            // A missing Remote object means the remote is not connected.
            logger.w(TAG, "Remote <${remote.record.uid}> is not connected; will not update")

            return AbleError.NotConnected("Remote requires connection to upgrade; please connect and try again")
        }

        //NOT CONNECTED
        if (!remote.remote!!.isConnected()) {
            logger.w(TAG, "Remote <${remote.record.uid}> is not connected; will not update")
            return AbleError.NotConnected("Remote requires connection to upgrade; please connect and try again")
        }

        //INCOMPATIBLE REMOTE
        if (remote.remote!!.updateStatus.getOrElse(UpdateInfo.NO_UPDATE_AVAILABLE) == UpdateInfo.NOT_COMPATIBLE) {
            //Not a compatible remote
            logger.w(TAG, "Remote does not support wireless updates; Will not update")
            return AbleError.NotCompatible()
        }

        //NO UPDATE AVAILABLE
        if (remote.remote!!.updateVersion.getOrElse("null") == "null") {
            logger.w(TAG, "Remote <${remote.record.uid}> is already up to date")

            // Both an error result and the literal "null" string count as no available update.
            return AbleError.NoUpdateAvailableError("Remote is already up to date")
        }

        //Verify that this hardware/firmware version is allowed to upgrade
       val err = VersionManager.validateHardware(remote.remote!!)

        if(err != null) {
            return err
        }
        // The remote is marked as upgrading and the progress listener is registered before DFU
        // mode is entered, so progress from the start of the update reaches the listener.
        RemoteManager.upgradingRemote(remote.record)

        // Progress events are tied to this remote through its uid.
        val listener = UpgradeProgressListener(remote.record.uid)
        DfuServiceListenerHelper.registerProgressListener(
            TKAbleConfiguration.context,
            listener
        )

        //Send the device to DFU mode
        logger.i(TAG, "Entering DFU mode")
        (remote.remote!! as BaseRemote).enterDFUMode()

        return null
    }

    //endregion


    //region Function utilize Internal/Private functionality

    /**
     * Starts the upgrade process.
     *
     * @param remote: The remote to send upgrade
     * @param uid: The uid of the remote, for DFU Process
     * @warning This method is used interally by the SDK to trigger an update
     **/
    internal fun startDFUProcess(remote: Remote, uid: String) {
        logger.i(TAG, "Starting upgrade process")

        // A null from getUpdateData throws NullPointerException at the !! below, and
        // startDFUProcess does not catch it.
        val data = VersionManager.getUpdateData(remote)

        // DfuServiceInitiator takes the target device address, so uid must be the remote's
        // Bluetooth address.
        val starter = DfuServiceInitiator(uid)
        starter.setZip(data!!.updateFile)
        starter.setDisableNotification(true) //Prevent extra notifications being generated
        starter.setForeground(false) //Do not run the DFU service in foreground mode

        //Start the updater
        starter.start(TKAbleConfiguration.context, ButtonUpgradeService::class.java)
    }

    /**
    * Ignores background location permissions for Android API versions >= 29.
     * See also requireBackgroundLocationPermission
     * @warning use this if you do not need background location permissions (ie, manual app opening);
    * @warning this allows foreground permissions
     **/
    fun ignoreBackgroundLocationPermission() {
        logger.d(TAG, "Disabling background location permissions check")
        // Monitoring then fails with BackgroundLocationPermissionsRequired on API 29 and above,
        // because the flag is false.
        RemoteRepo.setBackgroundPermissionBool(false)
    }

    /**
     * Enforces background location permissions for Android API versions >= 29
     * See also ignoreBackgroundLocationPermission
     **/
    fun requireBackgroundLocationPermission() {
        logger.d(TAG, "Enabling background location permissions check")
        // The flag is what startBackgroundMonitoring and stopBackgroundMonitoring check on API 29
        // and above.
        RemoteRepo.setBackgroundPermissionBool(true)
    }

    /**
     * Creates foreground notification for the daemon, and starts the background monitoring service
     *
     * @param title The title of the notification
     * @param content The message text
     * @param notificationIconRes The id of the icon
     * @warning Ensures permissions are granted before attempting!
     **/
    fun startBackgroundMonitoring(title: String, content: String, notificationIconRes: Int) : AbleError? {

        //Ensure SDK ran
        if (!RemoteRepo.allowActions) {
            logger.w(TAG, "SDK has not been initialized")
            return AbleError.NotRunning()
        }

        //Background Permissions Required
        val required = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        if (required && !RemoteRepo.requireBackgroundPermissions) {
            logger.w(TAG, "Background Location permissions likely not given")
            return AbleError
                .BackgroundLocationPermissionsRequired()
        }

        //Permissions not given - Early-Return
        if (!ScanManager.checkPermissions()){
            logger.w(TAG, "Permissions not granted")
            return AbleError.PermissionsNotGrantedError()
        }

        // Monitoring needs at least one managed remote; the notification is not saved when there
        // are none.
        if (RemoteManager.devices.isEmpty()) {
            logger.w(TAG, "No managed devices when attempting to start background monitoring; will not start notification")

            //Exception - no devices to work with
            return AbleError.NoManagedDevices()
        }

        logger.i(
            TAG,
            "Starting the background monitoring"
        )

        //set the notification data (if it is new)
        setNotificationData(title, content, notificationIconRes)

        // Notification data is saved before the service starts, so the service reads the latest
        // title, text and icon.
        try{
            TKAbleConfiguration.context.apply {

                //Start the background monitoring service
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From API 26, a service started while the app may be in the background must
                    // go through startForegroundService. The service then has to call
                    // startForeground promptly, or Android stops the app.
                    startForegroundService(Intent(this, BackgroundMonitoringService::class.java))
                } else {
                    startService(
                        Intent(
                            this,
                            BackgroundMonitoringService::class.java
                        )
                    )
                }

            }
        } catch (e: Exception) {
            logger.e(TAG, "Exception when starting background Monitoring service: $e", e)
            return AbleError.GenericError("Exception: $e")
        }

        return null
    }

    /**
     * Stops the background monitoring for the app, if there is a monitior running
     **/
    fun stopBackgroundMonitoring( ) : AbleError? {

        //Ensure SDK ran
        if (!RemoteRepo.allowActions) {
            logger.w(TAG, "SDK has not been initialized")
            return AbleError.NotRunning()
        }

        //Background Permissions Required
        val required = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        // Stopping is gated by the same flag, so after ignoreBackgroundLocationPermission() the
        // service cannot be stopped through this call on API 29 and above.
        if (required && !RemoteRepo.requireBackgroundPermissions) {
            logger.w(TAG, "Background Location permissions likely not given")
            return AbleError
                .BackgroundLocationPermissionsRequired()
        }

        //Permissions not given - Early-Return
        if (!ScanManager.checkPermissions()){
            logger.w(TAG, "Permissions not granted")
            return AbleError.PermissionsNotGrantedError()
        }

        try{
            logger.i(
                TAG,
                "Stopping the background monitoring"
            )

            TKAbleConfiguration.context.apply {

                //Stop the background monitoring service
                stopService(Intent(this, BackgroundMonitoringService::class.java))
            }
        } catch (e: Exception) {
            logger.e(TAG, "Exception when starting background Monitoring service: $e", e)
            return AbleError.GenericError("Exception: $e")
        }

        return null
    }

    /**
     * Sets the notification data, but only if it actually differs from the current values
     **/
    private fun setNotificationData(title: String, text: String, iconId: Int) {
        //Setup based on the given value (if needed)
        var updateTitle: String? = title
        // A null field tells NotificationRepo.save to leave that stored value as it is. Only
        // changed fields are passed as non-null.
        var updateText: String? = text
        var updateIconID: Int? = iconId

        //Check each data type individually
        when (NotificationRepo.notificationTitle == title) {
            true -> {
                updateTitle = null
                logger.i(TAG, "Notification title is a match; Will not save")
            }
            false -> {
                logger.i(TAG, "Notification title updated")
            }
        }

        //Text check
        when (NotificationRepo.notificationText == text) {
            true -> {
                updateText = null
                logger.i(TAG, "Notification text is a match; Will not save")
            }
            false -> {
                logger.i(TAG, "Notification text updated")
            }
        }

        //Icon check
        when (NotificationRepo.notificationIcon ==  iconId) {
            true -> {
                updateIconID = null
                logger.i(TAG, "Notification icon is a match; Will not save")
            }
            false -> {
                logger.i(TAG, "Notification icon updated")
            }
        }

        //Save the data
        NotificationRepo.save(
            updateTitle,
            updateText,
            updateIconID
        )

    }

    //endregion


}
