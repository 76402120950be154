/*
 * Replaces one widget's views with the emergency-contacted layout, whose title tap opens
 * MainActivity through startAppPendingIntent. The views are rebuilt on each call, so nothing from
 * the previous layout carries over.
 */
package com.pelderix.juno.features.widget.handlers

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import com.pelderix.juno.R
import com.pelderix.juno.features.widget.startAppPendingIntent

class EmergencyContactedStateHandler : WidgetStateHandler {
    override fun updateSoSecureWidgets(context: Context, appWidgetId: Int, appWidgetManager: AppWidgetManager) {
        val views = RemoteViews(context.packageName, R.layout.app_widget_emergency_contacted)
        views.setOnClickPendingIntent(R.id.textViewEmergencyTitle, startAppPendingIntent(context))
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}
