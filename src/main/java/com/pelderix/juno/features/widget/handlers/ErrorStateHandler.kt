/*
 * Pushes the error layout to one widget instance and binds its title to startAppPendingIntent, so
 * a tap opens MainActivity with no action set.
 */
package com.pelderix.juno.features.widget.handlers

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import com.pelderix.juno.R
import com.pelderix.juno.features.widget.startAppPendingIntent

class ErrorStateHandler : WidgetStateHandler {
    override fun updateSoSecureWidgets(context: Context, appWidgetId: Int, appWidgetManager: AppWidgetManager) {
        val views = RemoteViews(context.packageName, R.layout.app_widget_error)
        views.setOnClickPendingIntent(R.id.textViewErrorTitle, startAppPendingIntent(context))
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}
