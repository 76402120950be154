/*
 * Shows the layout for when track-me can be started, with four buttons. Lock broadcasts to
 * AppWidget, while emergency, start tracking and edit settings each open MainActivity with their
 * own action.
 */
package com.pelderix.juno.features.widget.handlers

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import com.pelderix.juno.R
import com.pelderix.juno.features.widget.editTrackingSettingsPendingIntent
import com.pelderix.juno.features.widget.lockWidgetPendingIntent
import com.pelderix.juno.features.widget.startSOSPendingIntent
import com.pelderix.juno.features.widget.startTrackingPendingIntent

class TrackMeAvailableStateHandler : WidgetStateHandler {
    override fun updateSoSecureWidgets(context: Context, appWidgetId: Int, appWidgetManager: AppWidgetManager) {
        val views = RemoteViews(context.packageName, R.layout.app_widget_track_me_available)

        views.setOnClickPendingIntent(R.id.buttonLock, lockWidgetPendingIntent(context))
        views.setOnClickPendingIntent(R.id.buttonEmergency, startSOSPendingIntent(context))
        // startTrackingPendingIntent and editTrackingSettingsPendingIntent use different request
        // codes and actions, so each button keeps its own token.
        views.setOnClickPendingIntent(R.id.buttonStartTracking, startTrackingPendingIntent(context))
        views.setOnClickPendingIntent(R.id.buttonEditTrackingSettings, editTrackingSettingsPendingIntent(context))

        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}
