/*
 * Runs as a foreground service that keeps ConnectService going while RemoteManager has managed
 * devices. onCreate checks once whether any exist. If they do, it builds a PendingIntent that
 * opens the app and enters the foreground with a notification whose text comes from
 * NotificationRepo. If not, it clears runService and never enters the foreground. onStartCommand
 * then reads that flag and either starts ConnectService and returns START_STICKY, or stops
 * ConnectService and returns START_NOT_STICKY. pendingIntent is lateinit, so it must be assigned
 * before createNotification reads it.
 */
package com.fenravan.able.services.backgroundMonitoring

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.fenravan.able.logging.LogListener
import com.fenravan.able.repository.NotificationRepo
import com.fenravan.able.services.connect.ConnectService
import com.fenravan.able.tkAble.TKAbleConfiguration
import com.fenravan.able.utils.RemoteManager

class BackgroundMonitoringService : Service() {
    private val logger: LogListener by lazy { TKAbleConfiguration.appLogListener }
    /**
     * Set only in onCreate, so an instance that saw no remotes at creation refuses every later
     * start command until it is recreated.
     */
    private var runService: Boolean = true
    private lateinit var pendingIntent: PendingIntent

    override fun onCreate() {
        super.onCreate()
        logger.i(TAG, "TK_AbleService was created")
        TKAbleConfiguration.context = applicationContext

        if (RemoteManager.devices.isEmpty()) {
            runService = false
            logger.w(TAG, "Will not start Foreground Notification since there are no managed remotes")
        } else {
            // The flags make a tap on the notification open the app in a new task or bring its
            // existing task forward.
            val notificationIntent = applicationContext.packageManager.getLaunchIntentForPackage(application.packageName)?.apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or
                                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }
            // FLAG_IMMUTABLE exists only from API 23, so older versions pass no flags.
            pendingIntent = PendingIntent.getActivity(
                applicationContext, 0, notificationIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
            )

            // From API 29 the connected-device foreground service type is declared; older versions
            // use the two-argument call. Both paths use notification id 1.
            if (Build.VERSION.SDK_INT >= 29) {
                startForeground(
                    1, createNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
                )
            } else {
                startForeground(1, createNotification())
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        TKAbleConfiguration.context = applicationContext
        logger.i(TAG, "TK_AbleService started")
        // START_STICKY asks the system to recreate the service after it is killed; it becomes
        // START_NOT_STICKY when there is nothing to run.
        var returnValue = START_STICKY

        val connectServiceIntent = Intent(applicationContext, ConnectService::class.java)
        if (runService) {
            logger.i(TAG, "Service will be started normally")
            startService(connectServiceIntent)
        } else {
            logger.i(TAG, "Will not run service.  Stopping ConnectService")
            // This also ends a ConnectService started elsewhere, such as by BootCompletedReceiver.
            stopService(connectServiceIntent)
            this.onDestroy()
            returnValue = START_NOT_STICKY
        }

        return returnValue
    }

    override fun onDestroy() {
        super.onDestroy()

        stopSelf()
        logger.i(TAG, "TK_AbleService destroyed")
    }

    override fun onBind(intent: Intent?): IBinder? {
        TODO("not implemented")
    }

    private fun createNotification(): Notification
    {
        // Channels exist only from API 26. Creating the same channel id again on later calls does
        // not add a second channel. Sound and vibration are turned off despite high importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel("CONNECT_NOTIFICATION", "ConnectServiceChannel", NotificationManager.IMPORTANCE_HIGH)
            notificationChannel.setSound(null, null)
            notificationChannel.enableVibration(false)
            val nManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            nManager.createNotificationChannel(notificationChannel)
        }

        // The channel id must match the one created above; the same text is used for both the
        // collapsed and the expanded view.
        return NotificationCompat.Builder(this, "CONNECT_NOTIFICATION")
            .setContentTitle(NotificationRepo.notificationTitle)
            .setContentText(NotificationRepo.notificationText)
            .setSmallIcon(NotificationRepo.notificationIcon)
            .setContentIntent(pendingIntent)
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(NotificationRepo.notificationText))
            .build()
    }

    companion object {
        const val TAG = "TKASDK.TK_AbleService"
    }
}
