/*
 * Receives Nordic DFU callbacks for the single remote named by uid and forwards the key ones to
 * the app's upgrade listener. Most callbacks only log the device address. Start and progress
 * events look up the RemoteConfig by uid and report it. Completed, aborted and error events go
 * through finishUpgrade. finishUpgrade clears the remote's upgrade state in RemoteManager and
 * unregisters this listener, so the instance gets no further callbacks. Only then does it look up
 * the config and report the outcome.
 */
package com.fenravan.able.services.upgrade

import com.fenravan.able.repository.RemoteConfig
import com.fenravan.able.tkAble.TKAble
import com.fenravan.able.tkAble.TKAbleConfiguration
import com.fenravan.able.utils.AbleError
import com.fenravan.able.utils.RemoteManager
import com.fenravan.able.utils.UpgradeException
import com.fenravan.able.utils.UpgradeListener
import com.fenravan.able.utils.getOrElse
import no.nordicsemi.android.dfu.DfuProgressListener
import no.nordicsemi.android.dfu.DfuServiceListenerHelper

/**
 * The remote is identified by uid alone. The address passed to each callback is only logged and
 * never used in the lookup.
 */
class UpgradeProgressListener(private val uid: String) : DfuProgressListener {
    companion object {
        private const val TAG = "UpgradeListener"
    }
    private val logger by lazy { TKAbleConfiguration.appLogListener }

    override fun onProgressChanged(
        address: String,
        progress: Int,
        speed: Float,
        avgSpeed: Float,
        currentPart: Int,
        partsTotal: Int
    ) {
        logger.i(TAG, "DFU Progress Changed: $address")
        logger.d(TAG, "p1 = $progress")

        // Skips the progress event when the uid no longer resolves to a
        // remote.
        val config: RemoteConfig = getConfig()
            ?: return

        // With no app listener set, the config lookup still runs.
        TKAbleConfiguration.appUpgradeListener?.apply {
            // The progress value is passed through unchanged. speed, avgSpeed and the part counts
            // are ignored.
            upgradeProgress(config, progress)
        }
    }

    override fun onDeviceDisconnecting(address: String?) {
        logger.i(TAG, "DFU disconnecting from device: $address")
    }

    override fun onDeviceDisconnected(address: String) {
        logger.i(TAG, "DFU device disconnected: $address")
    }

    override fun onDeviceConnected(address: String) {
        logger.i(TAG, "DFU Device Connected: $address")
    }

    override fun onDfuProcessStarting(address: String) {
        logger.i(TAG, "DFU Process Starting: $address")

        // The app's upgradeStarted fires here, while onDfuProcessStarted only logs.
        val config: RemoteConfig = getConfig()
            ?: throw UpgradeException("Unable to find RemoteConfig to finish upgrade process")
        TKAbleConfiguration.appUpgradeListener?.apply {
            upgradeStarted(config)
        }
    }

    override fun onDfuAborted(address: String) {
        logger.e(TAG, "DFU Aborted: $address")
        // A code of 0 makes finishUpgrade call upgradeAbort.
        finishUpgrade(0)
    }

    override fun onEnablingDfuMode(address: String) {
        logger.i(TAG, "Enabling DFU Mode: $address")
    }

    override fun onDfuCompleted(address: String) {
        logger.i(TAG, "DFU Completed: $address")
        // A code of 1 makes finishUpgrade call upgradeFinished.
        finishUpgrade(1)
    }

    override fun onFirmwareValidating(address: String) {
        logger.i(TAG, "DFU Firmware Validation: $address")
    }

    override fun onDfuProcessStarted(address: String) {
        logger.i(TAG, "DFU Process Started: $address")
    }

    override fun onError(address: String, errorCode: Int, errorType: Int, message: String?) {
        logger.e(TAG, "DFU Error: $address")
        logger.d(TAG, "p1 = $errorCode")
        logger.d(TAG, "p2 = $errorType")
        logger.d(TAG, "p3 = $message")
        // errorCode and errorType are only logged. Only the message reaches the app, and a null
        // message becomes "Unknown DFU error" in finishUpgrade.
        finishUpgrade(-1, message)
    }

    override fun onDeviceConnecting(address: String) {
        logger.i(TAG, "DFU Connecting to Device: $address")
    }

    // resultCode: 1 = finished, 0 = aborted, -1 = error
    private fun finishUpgrade(resultCode: Int, error: String? = null) {
        logger.d(TAG, "Finishing Upgrade")
        // Cleanup comes before the config lookup. If that lookup throws, RemoteManager has still
        // been told the upgrade finished and the listener is still unregistered.
        RemoteManager.upgradeFinished(uid)
        // Once removed, this instance receives no more DFU events, so later events for this
        // upgrade reach no listener.
        DfuServiceListenerHelper.unregisterProgressListener(TKAbleConfiguration.context, this)

        val config: RemoteConfig = getConfig()
            ?: throw UpgradeException("Unable to find RemoteConfig to finish upgrade process")
        TKAbleConfiguration.appUpgradeListener?.apply {
            // Only -1, 0 and 1 are handled. Any other code would match no branch and report
            // nothing to the app.
            when (resultCode) {
                -1 -> upgradeError(config, AbleError.UpgradeError(error ?: "Unknown DFU error"))
                0 -> upgradeAbort(config)
                1 -> upgradeFinished(config)
            }
        }
    }

    private fun getConfig(): RemoteConfig? {
        // A null result here makes each caller throw, except progress updates, which are skipped.
        return TKAble.getRemoteByUID(uid).getOrElse(null)
    }
}
