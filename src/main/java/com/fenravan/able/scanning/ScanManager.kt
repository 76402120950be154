/*
 * Runs every BLE scan on one main-looper handler, which holds all timeouts and posted work.
 * Discovery reuses the shared AbleRemoteScanner as its callback and keeps one pending endDiscovery
 * runnable, tracked by scanActive. Connect and DFU scans go through scanOnce, which builds a fresh
 * callback per scan and registers it as the token of its own timeout, so a result and a timeout
 * can cancel each other. activeConnects is shared across threads and allows only one connect scan
 * per address at a time.
 */
package com.fenravan.able.scanning

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import android.os.SystemClock
import androidx.core.content.ContextCompat
import com.fenravan.able.devices.Remote
import com.fenravan.able.devices.ableRemote.AbleRemote
import com.fenravan.able.tkAble.TKAble
import com.fenravan.able.tkAble.TKAbleConfiguration
import com.fenravan.able.utils.AbleError
import com.fenravan.able.utils.RemoteManager
import java.util.Collections

/**
 * Runs the BLE scans of the SDK: discovery of new remotes, the scan that finds a managed remote
 * before connecting to it, and the scan for a remote that restarted in DFU mode. Every scan stops
 * after SCAN_PERIOD; scan callbacks and the remotes they build run on the main thread.
 */
@SuppressLint("MissingPermission")
object ScanManager {
    private const val TAG = "TKASDK.ScanManager"
    /**
     * Ten seconds in milliseconds, used both for ending discovery and for the timeout of every
     * one-shot scan.
     */
    private const val SCAN_PERIOD = 10_000L

    /** Service that a remote advertises while its bootloader waits for a firmware update. */
    private val DFU_SERVICE = ParcelUuid.fromString("0000fe59-0000-1000-8000-00805f9b34fb")

    /**
     * The listener is read from the configuration on first use only, so a listener assigned after
     * the first log line is never picked up here.
     */
    private val logger by lazy { TKAbleConfiguration.appLogListener }
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One callback object for every discovery, so stopScan with it ends whichever discovery is
     * running.
     */
    private val scanner = AbleRemoteScanner()
    /**
     * A single Runnable instance, so removeCallbacks can cancel exactly the pending end of
     * discovery.
     */
    private val endDiscovery = Runnable { killScan() }

    /** Addresses with a connection under way; dropped once connected, on a 133 or when unseen. */
    val activeConnects: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())

    /**
     * Tracks discovery only; the one-shot scans of scanOnce never set it.
     */
    var scanActive = false
        private set

    val remotes: List<Remote>
        get() = scanner.remotes

    fun getInstance() = this

    fun clearRemotes() = scanner.clearRemotes()

    /**
     * Evaluated afresh on every access: null when there is no adapter or when Bluetooth is off.
     */
    private val leScanner: BluetoothLeScanner?
        get() = adapter()?.takeIf { it.isEnabled }?.bluetoothLeScanner

    private fun adapter(): BluetoothAdapter? =
        (TKAbleConfiguration.context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter

    fun isBTEnabled() = adapter()?.isEnabled == true

    /** Location, plus the nearby-devices permissions for apps targeting Android 12 or later. */
    fun checkPermissions(): Boolean {
        val context = TKAbleConfiguration.context
        val needed = mutableListOf(Manifest.permission.ACCESS_FINE_LOCATION)
        // Both the device and the app's target must be Android 12 or later, so an app targeting an
        // older SDK on Android 12 only needs location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.S) {
            needed += listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        }
        return needed.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    }

    /** Scans for ABLE remotes; SCAN_COMPLETE follows when the scan ends or is killed. */
    fun discoverRemotes() {
        // With Bluetooth off, SCAN_COMPLETE still follows BLUETOOTH_DISABLED, so a caller waiting
        // for the end of discovery is released.
        val le = leScanner ?: run {
            logger.w(TAG, "Bluetooth is off; no discovery")
            TKAbleConfiguration.appStatusListener?.onStatus(StatusType.BLUETOOTH_DISABLED)
            TKAbleConfiguration.appStatusListener?.onStatus(StatusType.SCAN_COMPLETE)
            return
        }
        // A call during discovery restarts it: the old scan is stopped and its end cancelled
        // without a SCAN_COMPLETE, and the new scan gets a full period.
        if (scanActive) le.stopScan(scanner)
        handler.removeCallbacks(endDiscovery)
        scanActive = true
        handler.postDelayed(endDiscovery, SCAN_PERIOD)
        le.startScan(scanner.scanFilter, scanner.scanSettings, scanner)
    }

    fun killScan() {
        // The pending end is cancelled before the early return, so a manual kill leaves nothing
        // queued. The scanActive check lets SCAN_COMPLETE go out at most once per scan.
        handler.removeCallbacks(endDiscovery)
        if (!scanActive) return
        scanActive = false
        // If Bluetooth went off meanwhile, stopScan is skipped, but the state is still reset and
        // SCAN_COMPLETE is still sent.
        leScanner?.stopScan(scanner)
        logger.i(TAG, "Discovery ended")
        TKAbleConfiguration.appStatusListener?.onStatus(StatusType.SCAN_COMPLETE)
    }

    /** Finds the managed remote [uid] by a scan, then connects to it. Callable from any thread. */
    fun startConnect(uid: String) {
        // The synchronized set makes the check and the insert one atomic step, so a second call
        // for the same address while the first is pending is dropped.
        if (!activeConnects.add(uid)) {
            logger.d(TAG, "$uid: connection already under way")
            return
        }
        // Posting moves the scan and its start onto the main thread, whichever thread called.
        handler.post {
            // A miss frees the address, so a later startConnect can try again.
            scanOnce(ScanFilter.Builder().setDeviceAddress(uid).build(), { activeConnects.remove(uid) }) { result ->
                val remote = AbleRemote(result.device)
                // The address stays reserved only when setFrameData returns true and configure
                // returns null. configure is not called at all when setFrameData fails.
                if (!remote.setFrameData(result) || remote.configure() != null) activeConnects.remove(uid)
            }
        }
    }

    /** Finds [remote] restarted in DFU mode and hands it to the DFU process. */
    internal fun upgradeScan(remote: AbleRemote) {
        // Matches on the service alone, so the first remote advertising it is taken, whatever its
        // address.
        scanOnce(ScanFilter.Builder().setServiceUuid(DFU_SERVICE).build(), {
            logger.e(TAG, "${remote.uid}: no remote in DFU mode found")
            RemoteManager.upgradeFinished(remote.uid)
            // The error reaches the app only when the remote has an ownRemoteConfig; RemoteManager
            // is told in every case.
            remote.ownRemoteConfig?.let {
                TKAbleConfiguration.appUpgradeListener?.upgradeError(it, AbleError.UpgradeError("Remote in DFU mode not found"))
            }
        }) { result -> TKAble.startDFUProcess(remote, result.device.address) }
    }

    /** Scans until the first result that passes [filter], or until SCAN_PERIOD runs out. */
    private fun scanOnce(filter: ScanFilter, onMissed: () -> Unit, onFound: (ScanResult) -> Unit) {
        // Without a usable scanner, onMissed runs at once on the calling thread and no scan
        // starts.
        val le = leScanner ?: return onMissed()
        val callback = object : ScanCallback() {
            // Set by whichever path ends the scan first, so exactly one of onFound and onMissed
            // runs.
            var done = false
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                if (done) return
                done = true
                le.stopScan(this)
                // Removes the timeout posted below with this callback as its token.
                handler.removeCallbacksAndMessages(this)
                onFound(result)
            }
        }
        // The callback is the token, so only this scan's timeout is removed. uptimeMillis matches
        // the clock postAtTime uses.
        handler.postAtTime({
            if (!callback.done) {
                callback.done = true
                le.stopScan(callback)
                onMissed()
            }
        }, callback, SystemClock.uptimeMillis() + SCAN_PERIOD)
        // Reuses the discovery scan settings with this single filter.
        le.startScan(listOf(filter), scanner.scanSettings, callback)
    }
}
