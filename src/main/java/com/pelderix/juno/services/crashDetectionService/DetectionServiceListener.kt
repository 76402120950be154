/*
 * Builds the foreground notification for the SDK's detection service, choosing its text and tap
 * action from the service state. The SDK calls getNotification(state), or getFleetNotification,
 * which forwards to it. That method maps the state to a string resource and an optional settings
 * Intent, then passes them to the private three-argument getNotification. The private overload
 * fills the SDK-provided builder and wraps the Intent in a PendingIntent. The channel overrides
 * and getNotificationId supply fixed values, and every string is read through g from the service
 * context.
 */
package com.pelderix.juno.services.crashDetectionService

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import com.pelderix.juno.MainActivity
import com.pelderix.juno.R
import com.talvario.sdk.CmtService
import com.talvario.sdk.CmtServiceListener
import com.talvario.sdk.ServiceUtils
import com.talvario.sdk.SleepySamsungHelper
import com.talvario.sdk.types.NonStartReasons
import com.talvario.sdk.types.ServiceState

/**
 * Provides a custom CMT SDK service listener.
 */
@SuppressLint("LogNotTimber")
internal class DetectionServiceListener(service: CmtService?) : CmtServiceListener(service) {

    /**
     * Provides a notification's channel identifier.
     *
     * @param context the application's context.
     * @return the channel identifier.
     */
    override fun getNotificationChannelId(context: Context): String {
        // Returns the constant declared on DetectionService rather than a local literal, so the
        // listener and the service read the same value.
        return DetectionService.NOTIFICATION_CHANNEL_SERVICE
    }

    /**
     * Provides a notification's channel name.
     *
     * @param context the application's context.
     * @return the channel's name.
     */
    override fun getNotificationChannelName(context: Context): CharSequence {
        return context.getString(R.string.service_channel_name)
    }

    /**
     * Provides a notification's channel description.
     *
     * @param context the application's context.
     * @return the channel's description.
     */
    override fun getNotificationChannelDescription(context: Context): String {
        return context.getString(R.string.service_channel_description)
    }

    /**
     * Provides the SDK's service's context.
     */
    private val context: Context
        get() = cmtService

    /**
     * @callback onStateChanged
     * Notifies the SDK's service state.
     *
     * @param state the service's state.
     */
    override fun onStateChanged(state: ServiceState) {
        // Calls the base listener first so its own handling of the new state still runs.
        super.onStateChanged(state)
        "onStateChanged $state"
    }

    /**
     * Provides a notification.
     *
     * @param state the service's state.
     * @return the notification.
     */
    override fun getNotification(state: ServiceState): Notification {
        // The title is always the app name. The text starts as the idle message and the Intent as
        // null, so any state that reaches the empty else branch shows idle text and opens the app
        // when tapped.
        val title = g(R.string.app_name)
        var text = g(R.string.service_notification_idle)
        var intent: Intent? = null
        when (state) {
            ServiceState.SUSPENDED -> {
                // The reasons are tested in a fixed priority order and only the first match
                // counts. For example, a list holding BT_DISABLED and LOW_BATTERY gives the
                // Bluetooth warning with an enable-Bluetooth Intent, and the low-battery text is
                // never used.
                val nonStartReasons: List<NonStartReasons> =
                    ServiceUtils.getNonStartReasons(context)
                // When SUSPENDED arrives with no reasons, this only logs an error and keeps the
                // idle text and null Intent.
                if (nonStartReasons.isNotEmpty()) {
                    if (nonStartReasons.contains(NonStartReasons.AIRPLANE_MODE)) {
                        text =
                            g(R.string.service_notification_suspended_airplane_mode)
                        // Airplane mode links to the general settings screen, since that is where
                        // the mode is switched off.
                        intent = Intent(Settings.ACTION_SETTINGS)
                    } else if (nonStartReasons.contains(NonStartReasons.BT_DISABLED)) {
                        text = g(R.string.dash_bluetooth_warning)
                        intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    } else if (nonStartReasons.contains(NonStartReasons.STANDBY_ENABLED)) {
                        // Standby sets no Intent, so tapping falls back to opening MainActivity.
                        text = g(R.string.service_notification_standby)
                    } else if (nonStartReasons.contains(NonStartReasons.POWER_SAVE)) {
                        text =
                            g(R.string.service_notification_suspended_power_save)
                        // Power save and low battery both link to the battery settings Intent
                        // supplied by the SDK helper for this context.
                        intent = SleepySamsungHelper.get(context).batterySettingsIntent
                    } else if (nonStartReasons.contains(NonStartReasons.LOW_BATTERY)) {
                        text = g(R.string.service_notification_low_battery)
                        intent = SleepySamsungHelper.get(context).batterySettingsIntent
                    } else if (nonStartReasons.contains(NonStartReasons.FLEET_OFF_DUTY)) {
                        text = g(R.string.service_notification_fleet_off_duty)
                    } else {
                        // Any non-empty reason list that matches none of the checked reasons gets
                        // a generic suspended message.
                        text = g(R.string.service_notification_other)
                    }
                } else Log.e(TAG, "Received $state but nonStartReasons was empty")
            }
            ServiceState.ACTIVE_RECORDING -> text =
                g(R.string.service_notification_recording)
            ServiceState.ACTIVE_RECORDING_REDUCED_POWER -> text =
                g(R.string.service_notification_recording_reduced_power)
            ServiceState.ACTIVE_IDLE -> text =
                g(R.string.service_notification_idle)
            ServiceState.ACTIVE_IDLE_LOCATION_DISABLED -> {
                text = g(R.string.service_notification_degraded_location)
                intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            }
            ServiceState.ACTIVE_IDLE_LOCATION_PERMISSION_MISSING -> text =
                g(R.string.service_notification_degraded_location_permission)
            ServiceState.ACTIVE_IDLE_ACTIVITY_RECOGNITION_PERMISSION_MISSING -> text =
                g(R.string.service_notification_degraded_activity_recognition_permission)
            // An impact state reuses the recording text, so the user sees no separate impact
            // wording.
            ServiceState.ACTIVE_IMPACT -> {
                text = g(R.string.service_notification_recording)
            }
            ServiceState.ACTIVE_IDLE_TAG_MODE_POWER_SAVE -> {
                text = g(R.string.service_notification_idle_tag_mode_power_save)
                intent = SleepySamsungHelper.get(context).batterySettingsIntent
            }
            ServiceState.ACTIVE_IDLE_TAG_MODE_LOW_BATTERY -> {
                text = g(R.string.service_notification_idle_tag_mode_low_battery)
                intent = SleepySamsungHelper.get(context).batterySettingsIntent
            }
            ServiceState.ACTIVE_IDLE_TAG_MODE_STANDBY -> {
                text = g(R.string.service_notification_standby)
            }
            ServiceState.ACTIVE_SEARCHING -> text =
                g(R.string.service_notification_active_searching)
            // Missing authorization has its own message but no Intent, so a tap opens the app.
            ServiceState.NO_AUTH -> text = g(R.string.service_notification_no_auth)
            else -> {}
        }
        // Delegates to the private overload, which turns a null Intent into a MainActivity launch.
        return getNotification(title, text, intent)
    }

    /**
     * Provides a fleet notification.
     *
     * @param state the service's state.
     * @return the notification.
     */
    override fun getFleetNotification(state: ServiceState): Notification {
        // Forwards to getNotification, so fleet and normal notifications are identical for the
        // same state.
        return getNotification(state)
    }

    /**
     * Provides a string from the app translations.
     */
    fun g(resId: Int): String {
        // Resolves a string resource id against the service context.
        return context.getString(resId)
    }

    /**
     * Provides a notification.
     *
     * @param title the notification's title.
     * @param text the notification's text.
     * @param intent the intent to trigger when the notification is clicked.
     * @return the notification.
     */
    private fun getNotification(title: String, text: String, intent: Intent?): Notification {
        // BigTextStyle repeats the text so long messages can expand instead of being cut to one
        // line.
        val builder = notificationBuilder
            .setContentTitle(title)
            .setContentText(text)
            .setSmallIcon(notificationIcon)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
        // Both branches use request code 0 with FLAG_UPDATE_CURRENT, so each rebuild reuses one
        // PendingIntent slot and replaces its contents. FLAG_IMMUTABLE is required when targeting
        // Android 12 and later.
        val pendingIntent: PendingIntent
        if (intent == null) {
            // With no state-specific Intent, the tap opens MainActivity through a
            // TaskStackBuilder, which gives it a synthesized back stack.
            Intent(context, MainActivity::class.java).apply {
                val stackBuilder = TaskStackBuilder.create(context)
                stackBuilder.addNextIntent(this)
                pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)!!
            }
        } else pendingIntent =
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        builder.setContentIntent(pendingIntent)
        // Builds a fresh Notification on every call; posting it is left to the caller.
        return builder.build()
    }

    /**
     * Provides a notification's small icon.
     */
    val notificationIcon: Int
        get() = R.mipmap.ic_launcher

    /**
     * @class
     * Static values holder.
     */
    companion object {
        /**
         * Log tag value.
         */
        private const val TAG = "DwServiceListener"
    }

    /**
     * Provides a unique nonzero integer for the Notification that will be shown by this service.
     */
    override fun getNotificationId(): Int {
        // Returns the same nonzero id on every call, so each state change replaces the one
        // notification instead of adding another.
        return 1231234
    }
}
