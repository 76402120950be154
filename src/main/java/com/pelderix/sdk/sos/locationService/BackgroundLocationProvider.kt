/*
 * Runs an Android foreground service that keeps location work alive under a persistent
 * notification. onCreate turns BackgroundLocationProviderConfig.intentClass into an immutable
 * PendingIntent, createNotification builds the notification from the config's channel, title, icon
 * and text, and onStartCommand promotes the service to the foreground. If intentClass is null when
 * the service is created, pendingIntent stays null, no notification is built and startForeground
 * is never called. The config must therefore be filled in before
 * DefaultLocationService.setLocationForegroundService starts the service.
 */
package com.pelderix.sdk.sos.locationService

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder

import androidx.annotation.Keep
import androidx.core.app.NotificationCompat

@Keep
class BackgroundLocationProvider : Service() {

    companion object {
        const val LOCATION_SOS_NOTIFICATION_TEXT = "Active Safety Mode On"
        const val PENDING_REQUEST_CODE = 552357
        const val PENDING_ACTION = 552358
    }

    private var intent: Intent? = null
    private var pendingIntent: PendingIntent? = null

    override fun onCreate() {
        super.onCreate()

        BackgroundLocationProviderConfig.intentClass?.let {
            val notificationIntent = Intent(this, it)
            intent = notificationIntent
            pendingIntent =
                PendingIntent.getActivity(
                    this, PENDING_REQUEST_CODE, notificationIntent, PendingIntent.FLAG_IMMUTABLE
                )
        }
    }

    /**
     * Returning null means clients cannot bind; the service is only started and stopped.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * The text is read from the config at build time, so the latest value set by
     * setLocationForegroundService(text) is shown.
     */
    private fun createNotification(): Notification? {
        return pendingIntent?.let {
            NotificationCompat.Builder(
                this, BackgroundLocationProviderConfig.CHANNEL_ID
            )
                .setContentTitle(BackgroundLocationProviderConfig.locationNotificationTitle)
                .setSmallIcon(BackgroundLocationProviderConfig.icon)
                .setContentIntent(it)
                .setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText(BackgroundLocationProviderConfig.locationNotificationText)
                )
                .build()
        }
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // Without a notification the service returns at once without entering the foreground.
        val notification = createNotification() ?: return START_NOT_STICKY
        // The three-argument startForeground, which declares the location service type, exists
        // only from API 29. Older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
        } else {
            startForeground(1, notification)
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        stopSelf()
    }
}
