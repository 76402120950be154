/*
 * Shows the tracking-expiring local notification when its custom action arrives and the app is not
 * in the foreground. The repository and the notification service come from Koin.
 */
package com.pelderix.juno.broadcastReceivers.trackingExpiringBroadcastReceiver

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.inAppNotificationsService.LocalNotificationsService

import org.koin.java.KoinJavaComponent

@SuppressLint("LogNotTimber")
class TrackingExpiringBroadcastReceiver : BroadcastReceiver() {
    /**
     * Both dependencies are resolved lazily, on first use inside onReceive.
     */
    private val appRepo: AppContext by KoinJavaComponent.inject(AppContext::class.java)
    private val localNotification: LocalNotificationsService by KoinJavaComponent.inject(
        LocalNotificationsService::class.java
    )
    private var isAppOnForeground = false
    override fun onReceive(context: Context?, intent: Intent?) {
        // Broadcasts with any other action, or a null intent, are ignored.
        when (intent?.action) {
            "com.pelderix.juno.action.SHOW_TRACKING_EXPIRING_NOTIFICATION" -> {
                // A null context skips the check and the notification.
                context?.apply {
                    isAppOnForeground = appRepo.isAppOnForeground
                    // The notification is shown only while the app is in the background.
                    if (!isAppOnForeground) localNotification.showTrackingExpiring()
                }
            }
        }
    }

    companion object {
        private const val TAG = "TrackingExpiringBR"
    }
}
