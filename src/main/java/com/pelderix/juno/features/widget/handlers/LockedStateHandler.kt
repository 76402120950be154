/*
 * Shows the locked layout, whose only bound control is the unlock button. That button fires an
 * ACTION_UNLOCK_WIDGET broadcast to AppWidget rather than opening the app.
 */
package com.pelderix.juno.features.widget.handlers

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import com.pelderix.juno.R
import com.pelderix.juno.features.widget.unlockWidgetPendingIntent

class LockedStateHandler : WidgetStateHandler {
    override fun updateSoSecureWidgets(context: Context, appWidgetId: Int, appWidgetManager: AppWidgetManager) {
        val views = RemoteViews(context.packageName, R.layout.app_widget_locked)
        views.setOnClickPendingIntent(R.id.buttonUnlock, unlockWidgetPendingIntent(context))
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}
