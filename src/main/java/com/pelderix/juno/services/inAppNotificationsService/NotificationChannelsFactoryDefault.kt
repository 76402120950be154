package com.pelderix.juno.services.inAppNotificationsService

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.pelderix.juno.R
import com.pelderix.sdk.sos.locationService.BackgroundLocationProviderConfig

/**
 * Once a channel ID exists, the system keeps its importance, sound and vibration. Creating it
 * again only updates the name and description, so changing those settings needs a new channel ID.
 */
@SuppressLint("LogNotTimber")
class NotificationChannelsFactoryDefault(private val context: Context) : NotificationChannelsFactory {
    override fun createGeneralChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(
                BackgroundLocationProviderConfig.CHANNEL_ID,
                context.getString(R.string.foreground_channel_name),
                importance
            ).apply {
                // No sound or vibration, so this channel stays silent despite its high importance.
                setSound(null, null)
                enableVibration(false)
            }
            // Register the channel with the system
            val notificationManager = NotificationManagerCompat.from(context)
            notificationManager.createNotificationChannel(channel)
        }
    }

    override fun createBLEChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(
                context.getString(R.string.ble_channel_id),
                context.getString(R.string.bluetooth_channel_name),
                importance
            ).apply {
                // Null attributes mean the default notification usage. On API 26+ this replaces
                // the builder's STREAM_ALARM.
                setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), null)
                enableVibration(false)
            }
            // Register the channel with the system
            with(NotificationManagerCompat.from(context)) {
                createNotificationChannel(channel)
            }
        }
    }

    override fun createTrackingExpiringChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(
                context.getString(R.string.tracking_notification_channel_id),
                context.getString(R.string.tracking_notification_channel_name),
                importance
            ).apply {
                // Alarm usage plays the beep at alarm volume, matching the STREAM_ALARM used on
                // older versions.
                val audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build()
                setSound(
                    Uri.parse(
                        "android.resource://" + context.packageName
                                + "/raw/beep"
                    ),
                    audioAttributes
                )
                // Alternating off/on durations starting with a 500 ms delay: four 500 ms pulses
                // over 4.5 s.
                vibrationPattern = longArrayOf(500, 500, 500, 500, 500, 500, 500, 500, 500)
                enableVibration(true)
            }
            // Register the channel with the system
            with(NotificationManagerCompat.from(context)) {
                createNotificationChannel(channel)
            }
        }
    }

    override fun createCMTChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(
                "CMT_WARNING_CHANNEL",
                context.getString(R.string.warning_channel_name),
                importance
            ).apply {
                description = context.getString(R.string.warning_channel_description)
            }
            with(NotificationManagerCompat.from(context)) {
                createNotificationChannel(channel)
            }
        }
    }

    companion object {
        private const val TAG = "NotificationChannelsFac"
    }
}
