/*
 * Handles the video-active widget state: it builds RemoteViews from that state's own layout, wires
 * a click action onto it and sends the result to the one widget id it was given.
 */
package com.pelderix.juno.features.widget.handlers

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import com.pelderix.juno.R
import com.pelderix.juno.features.widget.startAppPendingIntent

class VideoActiveHandler : WidgetStateHandler {
    override fun updateSoSecureWidgets(context: Context, appWidgetId: Int, appWidgetManager: AppWidgetManager) {
        val views = RemoteViews(context.packageName, R.layout.app_widget_video_active).apply {
            // Tapping the video container fires the pending intent returned by
            // startAppPendingIntent.
            setOnClickPendingIntent(R.id.widgetVideoContainer, startAppPendingIntent(context))
        }
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}
