/*
 * Shows the layout for when track-me isn't available and binds the lock, emergency and subscribe
 * buttons. It then labels the subscribe button from the stored subscription options.
 */
package com.pelderix.juno.features.widget.handlers

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import com.pelderix.juno.R
import com.pelderix.juno.features.widget.lockWidgetPendingIntent
import com.pelderix.juno.features.widget.startSOSPendingIntent
import com.pelderix.juno.features.widget.subscribePendingIntent
import com.pelderix.sdk.sos.adtsos.ADT
import com.pelderix.sdk.sos.model.getTrackMeSub

class TrackMeUnavailableStateHandler : WidgetStateHandler {
    override fun updateSoSecureWidgets(context: Context, appWidgetId: Int, appWidgetManager: AppWidgetManager) {
        val views = RemoteViews(context.packageName, R.layout.app_widget_track_me_unavailable)

        views.setOnClickPendingIntent(R.id.buttonLock, lockWidgetPendingIntent(context))
        views.setOnClickPendingIntent(R.id.buttonEmergency, startSOSPendingIntent(context))
        views.setOnClickPendingIntent(R.id.buttonSubscribe, subscribePendingIntent(context))

        // Only an explicit true selects the free-trial label. A null options object, no track-me
        // subscription or a null flag all fall to the subscribe label, and the click target is the
        // same in every case.
        if (ADT.getAdtStore().subscriptionsOption?.getTrackMeSub()?.freeTrialEligible == true) {
            views.setTextViewText(R.id.buttonSubscribe, context.getText(R.string.widget_free_trial_button))
        } else {
            views.setTextViewText(R.id.buttonSubscribe, context.getText(R.string.widget_subscribe_button))
        }

        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}
