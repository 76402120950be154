/*
 * Shows the active-event widget layout and makes its title open MainActivity. The layout is picked
 * on each update from the SOS SDK's last event type.
 */
package com.pelderix.juno.features.widget.handlers

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import androidx.annotation.LayoutRes
import com.pelderix.juno.R
import com.pelderix.juno.features.widget.startAppPendingIntent
import com.pelderix.sdk.sos.adtsos.ADT
import com.pelderix.sdk.sos.model.EventType

class ActiveEventStateHandler : WidgetStateHandler {
    override fun updateSoSecureWidgets(context: Context, appWidgetId: Int, appWidgetManager: AppWidgetManager) {

        val views = RemoteViews(context.packageName, getLayout())
        views.setOnClickPendingIntent(R.id.textViewActiveEventTitle, startAppPendingIntent(context))

        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    @LayoutRes
    private fun getLayout(): Int {
        // SILENT_ALERT gets its own layout, and every other event type falls to the general
        // active-event layout.
        return when (ADT.getSos().lastEventType) {
            EventType.SILENT_ALERT -> R.layout.app_widget_active_event_silent_alert
            else -> R.layout.app_widget_active_event
        }
    }
}
