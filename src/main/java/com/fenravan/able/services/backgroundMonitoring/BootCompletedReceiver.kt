/*
 * On a broadcast, records the application context and then returns early, logging why, if actions
 * are not allowed, no remotes are managed, or the action is not BOOT_COMPLETED. Otherwise
 * NotificationRepo.showNotificationOnReboot chooses the path: start BackgroundMonitoringService,
 * which then starts ConnectService, or start ConnectService directly. Failures to start are caught
 * and logged, not rethrown.
 */
package com.fenravan.able.services.backgroundMonitoring

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import com.fenravan.able.logging.LogListener
import com.fenravan.able.repository.NotificationRepo
import com.fenravan.able.repository.RemoteRepo
import com.fenravan.able.services.connect.ConnectService
import com.fenravan.able.tkAble.TKAbleConfiguration
import com.fenravan.able.utils.RemoteManager

/**
 * Starts the SDK's services once the device has finished booting.
 */
class BootCompletedReceiver : BroadcastReceiver() {
    companion object
    {
        const val TAG = "TKASDK.TKAbleReceiver"
    }

    private val logger: LogListener by lazy { TKAbleConfiguration.appLogListener }

    override fun onReceive(context: Context, intent: Intent) {
        TKAbleConfiguration.context = context.applicationContext
        if (!RemoteRepo.allowActions) {
            logger.w(TAG, "SDK not started; will not start ConnectService")
            return
        }
        if (RemoteManager.devices.isEmpty()) {
            logger.w(TAG, "No managed devices; will not start ConnectService")
            return
        }

        // The action is checked after the two state checks, so an unexpected action arriving while
        // actions are disallowed logs only the first warning.
        if (intent.action != Intent.ACTION_BOOT_COMPLETED)
        {
            logger.e(TAG, "TK_AbleReceiver received an UnexpectedAction: ${intent.action}")
            return
        }

        logger.i(TAG, "Received BOOT_COMPLETED Broadcast")
        if (NotificationRepo.showNotificationOnReboot){
            val fgIntent = Intent(context.applicationContext, BackgroundMonitoringService::class.java)
            logger.d(TAG, "Starting ForegroundService")
            try {
                // From API 26 a foreground start is needed, and the started service must then call
                // startForeground, which BackgroundMonitoringService does in onCreate when remotes
                // exist.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(fgIntent)
                } else {
                    context.startService(fgIntent)
                }
            }
            catch (ex: Exception) {
                logger.e(TAG, "Exception caught; unable to start foreground service", ex)
            }
        }
        else
        {
            logger.w(TAG, "Starting Service After Reboot")
            val connectServiceIntent = Intent(context.applicationContext, ConnectService::class.java)
            // startService can throw when the app may not start background services; catching it
            // lets the receiver return normally.
            try {
                context.startService(connectServiceIntent)
            }
            catch (ex: Exception) {
                logger.e(TAG, "Exception caught; unable to start connection service", ex)
            }
        }
    }
}
