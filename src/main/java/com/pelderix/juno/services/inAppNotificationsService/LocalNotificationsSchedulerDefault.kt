/*
 * Arms and disarms one exact alarm that broadcasts to TrackingExpiringBroadcastReceiver two
 * minutes before a track-me session expires. attemptToScheduleTrackingExpiring works out the
 * remaining time from the SOS session's start date and passes it to scheduleTrackingExpiring.
 * cancelTrackingExpiring rebuilds the same PendingIntent so AlarmManager can match it and drop the
 * alarm.
 */
package com.pelderix.juno.services.inAppNotificationsService

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.pelderix.juno.broadcastReceivers.trackingExpiringBroadcastReceiver.TrackingExpiringBroadcastReceiver
import com.pelderix.juno.util.NOTIFICATION_TRACKING_EXPIRING_PENDING_INTENT_REQUEST_CODE
import com.pelderix.sdk.sos.adtsos.SOS
import java.util.Calendar

class LocalNotificationsSchedulerDefault(
    private val sos: SOS,
    private val context: Context
) : LocalNotificationsScheduler {
    /**
     * Fires on the wall clock at now + millisUntilExpiry − 120000 and wakes the device. For
     * example, 1,200,000 ms until expiry gives an alarm 1,080,000 ms (18 minutes) from now.
     * Scheduling again replaces the earlier alarm because the PendingIntent is the same. If the
     * alarm service is unavailable, nothing is scheduled.
     */
    override fun scheduleTrackingExpiring(millisUntilExpiry: Long) {
        val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
        alarmMgr?.setExact(
            AlarmManager.RTC_WAKEUP,
            System.currentTimeMillis() + (millisUntilExpiry - 120000), //120000 millis => 2 minutes
            trackingExpiringPendingIntent()
        )
    }

    /**
     * Does nothing when there is no session or no start date. Example: with minutes = 30 and a
     * start 10 minutes ago, 1,800,000 − 600,000 leaves 1,200,000 ms; dividing by 60000 gives 20,
     * which is more than 2, so the alarm is scheduled. Because the division is integer, at least
     * 180,000 ms must remain: 179,999 ms gives 2 and nothing is scheduled.
     */
    override fun attemptToScheduleTrackingExpiring(minutes: Int) {
        sos.trackMeSession?.startedDate?.let {
            val now = Calendar.getInstance().time
            val trackingMillisRemaining = (minutes * 60000) - (now.time - it.time)

            if (trackingMillisRemaining / 60000 > 2) {
                scheduleTrackingExpiring(trackingMillisRemaining)
            }
        }
    }

    /**
     * Both scheduling and cancelling use this, so the component, action and request code must stay
     * the same, or cancel would not match the armed alarm.
     */
    private fun trackingExpiringPendingIntent(): PendingIntent =
        PendingIntent.getBroadcast(
            context,
            NOTIFICATION_TRACKING_EXPIRING_PENDING_INTENT_REQUEST_CODE,
            Intent(context, TrackingExpiringBroadcastReceiver::class.java).apply {
                action = SHOW_TRACKING_EXPIRING_NOTIFICATION_ACTION
            },
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

    override fun cancelTrackingExpiring() {
        val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
        alarmMgr?.cancel(trackingExpiringPendingIntent())
    }

    companion object {
        const val SHOW_TRACKING_EXPIRING_NOTIFICATION_ACTION =
            "com.pelderix.juno.action.SHOW_TRACKING_EXPIRING_NOTIFICATION"
    }
}
