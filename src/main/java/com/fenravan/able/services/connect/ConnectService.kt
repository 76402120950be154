/*
 * Runs a repeating timer that tries to connect managed remotes. onStartCommand schedules the timer
 * only once per service object, guarded by running. onDestroy clears that flag, lowers the shared
 * instance count and cancels the timer. Each tick runs on the timer's thread and checks
 * permissions. It logs the managed remotes with showConnectedDevices. It then asks the scan
 * manager to connect each config that getRemoteConfigs selects.
 */
package com.fenravan.able.services.connect

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.fenravan.able.repository.RemoteConfig
import com.fenravan.able.scanning.ScanManager
import com.fenravan.able.tkAble.TKAble
import com.fenravan.able.tkAble.TKAbleConfiguration
import com.fenravan.able.utils.RemoteManager
import java.util.Timer
import java.util.TimerTask

class ConnectService: Service() {
    companion object {
        const val TAG = "TKASDK.ConnectService"
        /**
         * 15 * 1000 gives 15000 ms between connection passes. The first pass runs immediately,
         * with a delay of 0.
         */
        const val TASK_INTERVAL: Long = 15 * 1000
        /**
         * Held in the companion object, so it is shared by every service object. It goes up on a
         * first start and down in onDestroy, and is only read for logging.
         */
        private var instances : Int = 0
    }

    private var connectTimer: Timer? = null
    /**
     * Stops a second timer from being scheduled when onStartCommand is called again on the same
     * object.
     */
    private var running = false
    private val scanManager = ScanManager.getInstance()

    private val logger by lazy { TKAbleConfiguration.appLogListener }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Set on every start command, before the running check, so a repeated start still
        // refreshes the context.
        TKAbleConfiguration.context = applicationContext
        logger.i(TAG, "ConnectService started")
        if (!running) {
            running = true
            instances += 1
            logger.i(TAG, "Beginning checks for managed Remotes")
            connectTimer = Timer("ConnectionTimer")
            // schedule(task, 0, TASK_INTERVAL) runs the task at once and then every 15 s on the
            // timer's own thread, not the main thread.
            connectTimer?.schedule(object: TimerTask() {
                override fun run() {
                    // With permissions missing, a pass only logs an error. The timer keeps firing
                    // and checks again on the next tick.
                    val permGranted = scanManager.checkPermissions()
                    if (!permGranted) {
                        logger.e(TAG, "All permissions not granted for ConnectionService")
                    }
                    else {
                        if (permGranted) {
                            showConnectedDevices()
                            getRemoteConfigs().forEach {
                                logger.i(TAG, "${it.record.uid}: Scheduling connection for ${it.record.name}")
                                // This is requested on every tick for each selected remote. A
                                // remote that is still unconnected after 15 s is asked to connect
                                // again.
                                scanManager.startConnect(it.record.uid)
                            }
                        }
                    }
                }
            }, 0, TASK_INTERVAL)
        } else {
            logger.i(TAG, "ConnectService attempted to start again but was already running")
        }
        // START_STICKY lets Android restart the service after killing it, which calls
        // onStartCommand again.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        TODO("not implemented")
    }

    override fun onDestroy() {
        super.onDestroy()
        logger.i(TAG, "Stop Connect (ConnectService destroyed)")
        // Clearing the flag lets a later onStartCommand on this object schedule a fresh timer.
        running = false
        instances -= 1
        // Cancelling stops future ticks, but a tick already running is allowed to finish.
        connectTimer?.cancel()
    }

    /**
     * Keeps a config only if it has no remote object, is active, and its record is not in
     * RemoteManager.upgrading. For example, an active config with a null remote that is not
     * upgrading is added. A config with a remote set is logged as already connected instead.
     */
    private fun getRemoteConfigs(): List<RemoteConfig> {
        val devices = mutableListOf<RemoteConfig>()
        RemoteManager.devices.forEach {
            // `and` is not short-circuit, so isActive is read even when a remote is present.
            if ((it.remote == null) and it.isActive) {
                if (RemoteManager.upgrading.contains(it.record)) {
                    logger.d(TAG, "Will not connect to upgrading remote: ${it.record.uid}")
                }
                else {
                    devices.add(it)
                }
            } else {
                logger.d(TAG, "Device ${it.record.uid} is already connected")
            }
        }
        return devices
    }

    private fun showConnectedDevices() {
        // Only logs and has no effect on which remotes are connected.
        val devices: List<RemoteConfig> = TKAble.managedRemotes
        logger.d(TAG, "&&&&&&&& Current number of service instances: $instances")
        logger.d(TAG, "&&&&&&&& Current number of managed remotes: ${devices.count()}")
        devices.forEach { config ->
            val remoteString = "Checking Remote ${config.record.uid}; Has Remote: ${config.remote != null}"
            logger.d(TAG, remoteString)
        }
    }
}
