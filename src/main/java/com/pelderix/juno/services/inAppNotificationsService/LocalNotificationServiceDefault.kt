/*
 * Posts this app's local notifications through NotificationManagerCompat, with one public method
 * per kind of event. Each show method picks a channel id and body text, and builds a PendingIntent
 * that opens MainActivity. It passes these to one of the two basicBuilder overloads and posts the
 * result under a fixed id from the companion object. Because each kind reuses its id, showing the
 * same kind again replaces the earlier notification instead of stacking. Server notifications are
 * keyed by a caller-supplied tag instead. Besides the tap-to-dismiss that every builder sets, only
 * dismissTrackingExpiring and dismissAll remove notifications.
 */
package com.pelderix.juno.services.inAppNotificationsService

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.pelderix.juno.MainActivity
import com.pelderix.juno.R
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.mapService.getAddress
import com.pelderix.juno.services.pushHandler.BoundaryCrossedNotificationModel
import com.pelderix.juno.services.pushHandler.CheckInNotificationModel
import com.pelderix.sdk.sos.adtsos.ADT
import com.google.android.gms.maps.model.LatLng
import java.util.Locale

/**
 * Implements LocalNotificationsService. The context supplies strings, resources and
 * NotificationManagerCompat, and appRepo is used only for the check-in address lookup.
 */
@SuppressLint("LogNotTimber")
class LocalNotificationServiceDefault(
    private val context: Context,
    private val appRepo: AppContext
) : LocalNotificationsService {

    /**
     * Created once with the locale in effect at construction, so a later locale change does not
     * reach check-in addresses.
     */
    private val geoCoder = Geocoder(context, Locale.getDefault())

    override fun showCMTInitSuccess() {
        val channelId = context.getString(R.string.foreground_channel_id)
        val description = context.getString(R.string.cmt_sdk_success_notification_description)
        val pendingIntent = mainActivityPendingIntent()
        val builder = basicBuilder(channelId, description, pendingIntent)
        with(NotificationManagerCompat.from(context)) {
            notify(CMT_SDK_INIT_SUCCESS_NOTIFICATION_ID, builder.build())
        }
    }

    override fun showVoiceActivationSuccess() {
        val channelId = context.getString(R.string.foreground_channel_id)
        val description = context.getString(R.string.va_success_notification_message)
        val pendingIntent = mainActivityPendingIntent()
        val builder = basicBuilder(channelId, description, pendingIntent)
        with(NotificationManagerCompat.from(context)) {
            notify(VOICE_ACTIVATION_SUCCESS_NOTIFICATION_ID, builder.build())
        }
    }

    /**
     * The caller's message is shown unchanged as the body, and a new failure replaces any earlier
     * failure notification still on screen.
     */
    override fun showVoiceActivationFailure(message: String) {
        val channelId = context.getString(R.string.foreground_channel_id)
        val pendingIntent = mainActivityPendingIntent()
        val builder = basicBuilder(channelId, message, pendingIntent)
        with(NotificationManagerCompat.from(context)) {
            notify(VOICE_ACTIVATION_FAILURE_NOTIFICATION_ID, builder.build())
        }
    }

    /**
     * Goes to the BLE channel with the default notification sound on the alarm stream; the stream
     * argument only matters below API 26, where there are no channels. It posts under
     * BLE_EVENT_DETECTED_NOTIFICATION_ID, the same id showBLEEventDetected uses, so either one
     * replaces the other.
     */
    override fun showBleActivationFailure(message: String) {
        val channelId = context.getString(R.string.ble_channel_id)
        val pendingIntent = mainActivityPendingIntent()
        val builder = basicBuilder(channelId, message, pendingIntent).setSound(
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
            AudioManager.STREAM_ALARM
        )
        with(NotificationManagerCompat.from(context)) {
            notify(BLE_EVENT_DETECTED_NOTIFICATION_ID, builder.build())
        }
    }

    /**
     * notificationId becomes the notification tag, with a numeric id of 0. Each distinct server id
     * therefore gets its own slot, and a repeated id replaces its earlier notification. The data
     * map goes into the tap intent, but only its "default" entry is carried.
     */
    override fun showNotificationFromServer(
        notificationId: String,
        body: String,
        data: Map<String, String>
    ) {
        val pendingIntent = mainActivityPendingIntent(data)
        val channelId = context.getString(R.string.foreground_channel_id)
        val builder = basicBuilder(channelId, body, pendingIntent)
        with(NotificationManagerCompat.from(context)) {
            notify(notificationId, 0, builder.build())
        }
    }

    override fun showBoundaryCrossed(actionNotificationPayload: BoundaryCrossedNotificationModel) {
        val channelId = context.getString(R.string.foreground_channel_id)
        // Example: memberName "Ann", action "entered" and spotName "Home" give "User: Ann Action:
        // entered Spot: Home".
        val description = "User: " + actionNotificationPayload.memberName + " Action: " + actionNotificationPayload.action + " Spot: " + actionNotificationPayload.spotName
        val pendingIntent = mainActivityPendingIntent()
        val builder = basicBuilder(channelId, description, pendingIntent)
        with(NotificationManagerCompat.from(context)) {
            notify(BOUNDARY_CROSSED_NOTIFICATION_ID, builder.build())
        }
    }

    override fun showCheckIn(checkInNotificationPayLoad: CheckInNotificationModel) {
        val channelId = context.getString(R.string.foreground_channel_id)
        // The address text comes from the getAddress extension, using the shared geoCoder and
        // appRepo; it runs inline before anything is posted.
        val address = LatLng(
                checkInNotificationPayLoad.latitude,
                checkInNotificationPayLoad.longitude
            ).getAddress(geoCoder, appRepo)
        val description =
            "User: " + checkInNotificationPayLoad.memberName + " Checked-In at: " + address
        val pendingIntent = mainActivityPendingIntent()
        val builder = basicBuilder(channelId, description, pendingIntent)
        with(NotificationManagerCompat.from(context)) {
            notify(CHECK_IN_NOTIFICATION_ID, builder.build())
        }
    }

    override fun showCrashDetected() {
        val channelId = context.getString(R.string.foreground_channel_id)
        val description = context.getString(R.string.possible_crash)
        val pendingIntent = mainActivityPendingIntent()
        val builder = basicBuilder(channelId, description, pendingIntent)
        with(NotificationManagerCompat.from(context)) {
            notify(CRASH_DETECTED_NOTIFICATION_ID, builder.build())
        }
    }

    /**
     * The only show method that uses the four-argument builder, so its title comes from a string
     * resource rather than the app name. Its sound is set up as in showBleActivationFailure.
     */
    override fun showBLEEventDetected() {
        val channelId = context.getString(R.string.ble_channel_id)
        val title = context.getString(R.string.ble_success_event_notification_title)
        val description = context.getString(R.string.ble_success_event_notification)
        val pendingIntent = mainActivityPendingIntent()
        val builder = basicBuilder(channelId, title, description, pendingIntent).setSound(
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
            AudioManager.STREAM_ALARM
        )

        with(NotificationManagerCompat.from(context)) {
            notify(BLE_EVENT_DETECTED_NOTIFICATION_ID, builder.build())
        }
    }

    /**
     * The body comes from getTrackingExpiringText, which returns an empty string when there is no
     * track-me session.
     */
    override fun showTrackingExpiring() {
        val channelId = context.getString(R.string.tracking_notification_channel_id)
        val trackingExpiringText = getTrackingExpiringText(context)
        val pendingIntent = mainActivityPendingIntent()
        // The sound and vibration set here only take effect below API 26; from API 26 on, the
        // tracking channel's own settings decide. The pattern starts with a 500 ms wait, then
        // alternates 500 ms on and 500 ms off, giving four buzzes over 4.5 seconds.
        val builder = basicBuilder(channelId, trackingExpiringText, pendingIntent)
            .setSound(
                Uri.parse(
                    "android.resource://" + context.packageName
                            + "/raw/beep"
                ), AudioManager.STREAM_ALARM
            )
            .setVibrate(
                longArrayOf(
                    500, 500, 500, 500, 500, 500,
                    500, 500, 500
                )
            )

        with(NotificationManagerCompat.from(context)) {
            notify(TRACKING_EXPIRING_NOTIFICATION_ID, builder.build())
        }
    }


    /**
     * These ids are untagged, so they never collide with server notifications, which always carry
     * a tag.
     */
    companion object {
        private const val TAG = "NotificationsService"

        private const val CMT_SDK_INIT_SUCCESS_NOTIFICATION_ID = 800
        private const val CRASH_DETECTED_NOTIFICATION_ID = 801
        private const val TRACKING_EXPIRING_NOTIFICATION_ID = 802
        private const val VOICE_ACTIVATION_SUCCESS_NOTIFICATION_ID = 803
        private const val VOICE_ACTIVATION_FAILURE_NOTIFICATION_ID = 804
        private const val BLE_EVENT_DETECTED_NOTIFICATION_ID = 805
        private const val CHECK_IN_NOTIFICATION_ID = 806
        private const val BOUNDARY_CROSSED_NOTIFICATION_ID = 807

    }

    /**
     * Cancels with no tag, which matches the untagged notify in showTrackingExpiring. Any alarm
     * set through LocalNotificationsScheduler is left untouched.
     */
    override fun dismissTrackingExpiring() {
        NotificationManagerCompat.from(context).cancel(TRACKING_EXPIRING_NOTIFICATION_ID)
    }

    /**
     * Removes every notification this app has posted, including tagged server notifications,
     * whichever class posted them.
     */
    override fun dismissAll() {
        NotificationManagerCompat.from(context).cancelAll()
    }

    /**
     * Reads the track-me session from the ADT singleton and returns an empty string when there is
     * none. The name argument is the first space-separated word of the profile name, for example
     * "Jane Doe" gives "Jane". The name is empty when the user, the profile or the name is
     * missing. maxGuardians is passed as a second format argument to whichever string is chosen.
     */
    private fun getTrackingExpiringText(context: Context): String {
        var message = ""

        (ADT.getSos().trackMeSession?.info)?.let { session ->
            val name = ADT.getAdtStore().user?.userProfile?.name?.split(" ")?.get(0) ?: ""
            val maxGuardians = 2

            // When there are emergency contacts, agentInteractionRequested picks between the first
            // two strings. With no contacts, the third string is used whatever the flag is.
            message = if (session.agentInteractionRequested && session.emergencyContactsIds.isNotEmpty()) {
                context.getString(R.string.tracking_expiring_notification_description_ADT_and_guardians, name, maxGuardians)
            } else if (!session.agentInteractionRequested && session.emergencyContactsIds.isNotEmpty()) {
                context.getString(R.string.tracking_expiring_notification_description_no_ADT_and_guardians, name, maxGuardians)
            } else {
                context.getString(R.string.tracking_expiring_notification_description_ADT_no_guardians, name, maxGuardians)
            }
        }

        return message
    }

    /**
     * Like the three-argument builder, but with a caller-supplied title. BigTextStyle lets a long
     * body expand past one line. PRIORITY_MAX only counts below API 26, since on later versions
     * the channel's importance applies. setAutoCancel removes the notification when it is tapped.
     */
    private fun basicBuilder(
        channelId: String,
        title: String,
        description: String,
        pendingIntent: PendingIntent
    ): NotificationCompat.Builder {
        return NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_pin_shine)
            .setContentTitle(title)
            .setStyle(NotificationCompat.BigTextStyle())
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setAutoCancel(true)
            .setContentText(description)
            .setContentIntent(pendingIntent)

    }

    /**
     * Used by every show method except showBLEEventDetected; the title is always the app name.
     */
    private fun basicBuilder(
        channelId: String,
        description: String,
        pendingIntent: PendingIntent
    ): NotificationCompat.Builder {
        return NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_pin_shine)
            .setContentTitle(context.getString(R.string.app_name))
            .setStyle(NotificationCompat.BigTextStyle())
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setAutoCancel(true)
            .setContentText(description)
            .setContentIntent(pendingIntent)
    }

    /**
     * Every call builds the same intent with the same request code, so all notifications without
     * data share one PendingIntent. FLAG_IMMUTABLE stops whoever holds it from changing its
     * intent.
     */
    private fun mainActivityPendingIntent(): PendingIntent {
        return PendingIntent.getActivity(
            context,
            5642,
            Intent(context, MainActivity::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * The action keeps this PendingIntent apart from the bare one, since PendingIntents match on
     * action but not on extras. The request code is taken from the "default" value, so each
     * distinct value gets its own PendingIntent and a tap delivers that notification's value.
     */
    private fun mainActivityPendingIntent(data: Map<String, String>?): PendingIntent {
        val activityIntent = Intent(context, MainActivity::class.java).apply {
            action = ".MainActivity"
            data?.get("default")?.let {
                putExtra("default", it)
            }
        }
        // When there is no "default" entry, Kotlin's hashCode of null is 0, so all such
        // notifications share request code 0. Two notifications with the same value share, and
        // update, one PendingIntent.
        return PendingIntent.getActivity(
            context,
            data?.get("default").hashCode(),
            activityIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
