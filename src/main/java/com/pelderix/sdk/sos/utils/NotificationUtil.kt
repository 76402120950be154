/*
 * Posts a notification when a spot boundary is crossed, using the channel, icon and target
 * activity held by BackgroundLocationProviderConfig. Tapping it opens that activity through an
 * immutable PendingIntent and auto-cancels the notification.
 */
package com.pelderix.sdk.sos.utils

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.pelderix.sdk.sos.R
import com.pelderix.sdk.sos.locationService.BackgroundLocationProviderConfig
import com.pelderix.sdk.sos.model.Spot
import com.pelderix.sdk.sos.model.SpotActionTriggerType

/**
 * A fixed id, so each new boundary notification replaces any one still shown.
 */
private const val NOTIFICATION_ID = 552358
private const val REQUEST_CODE = 552357

internal fun showBoundaryCrossed(
    context: Context,
    spotActionTriggerType: SpotActionTriggerType,
    spot: Spot,
) {
    val config = BackgroundLocationProviderConfig
    // With no intentClass configured, nothing is posted.
    config.intentClass?.let { intentClass ->
        val pendingIntent = PendingIntent.getActivity(context, REQUEST_CODE, Intent(context, intentClass), PendingIntent.FLAG_IMMUTABLE)

        // The text shows the trigger type's string form and the spot name.
        val builder = NotificationCompat.Builder(context, config.CHANNEL_ID)
            .setSmallIcon(config.icon)
            .setContentTitle(context.getString(R.string.app_name))
            .setStyle(NotificationCompat.BigTextStyle())
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setAutoCancel(true)
            .setContentText("Boundary Crossed: " + spotActionTriggerType + ", spotName: " + spot.name)
            .setContentIntent(pendingIntent)
        with(NotificationManagerCompat.from(context)) {
            // notificationId is a unique int for each notification that you must define
            notify(NOTIFICATION_ID, builder.build())
        }
    }
}
