/*
 * Renders the widget while a track-me session runs, with lock, emergency and stop buttons plus a
 * status area that depends on how long the session has been going. updateTrackingDescription works
 * out the elapsed seconds from the session's start date. It then hands off to one of three show*
 * methods, which set the visibility of all four status views and, after the first minute, fill in
 * the hours-and-minutes text and its accessibility description. The RemoteViews object is built
 * fresh from the layout on each update, so the status must be set before updateAppWidget pushes
 * it.
 */
package com.pelderix.juno.features.widget.handlers

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import com.pelderix.juno.R
import com.pelderix.juno.features.widget.lockWidgetPendingIntent
import com.pelderix.juno.features.widget.startSOSFromTrackMePendingIntent
import com.pelderix.juno.features.widget.stopTrackingPendingIntent
import com.pelderix.sdk.sos.adtsos.ADT

/**
 * Top-level, so this name is visible to every file in the handlers package.
 */
const val TAG = "TrackMeActiveState"

@SuppressLint("LogNotTimber")
class TrackMeActiveStateHandler : WidgetStateHandler {
    override fun updateSoSecureWidgets(context: Context, appWidgetId: Int, appWidgetManager: AppWidgetManager) {
        val views = RemoteViews(context.packageName, R.layout.app_widget_active_track_me)

        views.setOnClickPendingIntent(R.id.buttonLock, lockWidgetPendingIntent(context))
        views.setOnClickPendingIntent(R.id.buttonEmergency, startSOSFromTrackMePendingIntent(context))
        views.setOnClickPendingIntent(R.id.buttonStopTracking, stopTrackingPendingIntent(context))

        updateTrackingDescription(context, views)

       appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    private fun updateTrackingDescription(context: Context, views: RemoteViews) {

        // Elapsed whole seconds since the session started, for example 150 for a start 150,000 ms
        // ago. With no session or no start date the value is 0, which lands in the under-a-minute
        // branch.
        val trackingProgressTime = ADT.getSos().trackMeSession?.startedDate?.let { startedDate ->
            val startedTime = startedDate.time.also { Log.d(TAG, "updateTrackingDescription() called startedTime = $it") }
            val now = System.currentTimeMillis()
            (now - startedTime).div(1000)
        } ?: 0L

        Log.d(TAG, "updateTrackingDescription() called trackingProgressTime = $trackingProgressTime")

        if (trackingProgressTime < 60) {
            showLessThanOneMinute(views)
        } else {
            // The expiry warning starts two minutes before the session's duration ends. A
            // 30-minute session gives 28 × 60 = 1680 s, so at 1700 s the view switches to
            // expiring. Missing info gives -2 and then -120, so any elapsed time past a minute
            // counts as expiring.
            val trackingDuration = (ADT.getSos().trackMeSession?.info?.durationInMinutes ?: 0) -2
            val trackingExpirationTime = trackingDuration*60

            Log.d(TAG, "updateTrackingDescription() called trackingExpirationTime = $trackingExpirationTime")

            val expiring = (trackingProgressTime >= trackingExpirationTime)
            // Splits elapsed seconds for display: 3725 s gives 1 hour and (3725 % 3600) / 60 = 2
            // minutes.
            val hours = trackingProgressTime.div(3600)
            val minutes = (trackingProgressTime%3600).div(60)

            if (expiring) {
               showTrackingExpiring(trackingProgressTime, context, hours, minutes, views)
            } else {
                showTrackingOnTime(context, hours, minutes, views)
            }
        }
    }

    /**
     * Only the first description shows, and the timer label, elapsed time and expiry warning are
     * hidden.
     */
    private fun showLessThanOneMinute(views: RemoteViews) {
        views.setViewVisibility(R.id.textViewTrackingDescription1, View.VISIBLE)
        views.setViewVisibility(R.id.textViewTrackingDescription2, View.GONE)
        views.setViewVisibility(R.id.textViewTrackingExpiring,  View.GONE)
        views.setViewVisibility(R.id.textViewTimerLabel, View.GONE)
    }

    private fun showTrackingExpiring(trackingProgressTime: Long, context: Context, hours: Long, minutes: Long, views: RemoteViews) {
        addTimerContentDescription(context, hours, minutes, views)
        views.setViewVisibility(R.id.textViewTrackingDescription1, View.GONE)
        views.setViewVisibility(R.id.textViewTrackingExpiring, View.VISIBLE)
        views.setViewVisibility(R.id.textViewTrackingDescription2, View.VISIBLE)
        views.setViewVisibility(R.id.textViewTimerLabel, View.VISIBLE)
        views.setViewVisibility(R.id.textViewTrackingDescription2, View.VISIBLE)

        val text2 = context.getString(R.string.widget_tracker_time, hours, minutes)
        views.setTextViewText(R.id.textViewTrackingDescription2, text2)

        // Remaining minutes use the full duration, not the two-minutes-early threshold, so a
        // 30-minute session entering this branch at 1680 s shows 2.
        val text = context.getString(R.string.tracking_expiring_description_bold, getRemainingMinutes(trackingProgressTime))
        views.setTextViewText(R.id.textViewTrackingExpiring, text)
    }

    private fun showTrackingOnTime(context: Context, hours: Long, minutes: Long, views: RemoteViews) {
        addTimerContentDescription(context, hours, minutes, views)
        views.setViewVisibility(R.id.textViewTrackingDescription1, View.GONE)
        views.setViewVisibility(R.id.textViewTrackingExpiring,  View.GONE)
        views.setViewVisibility(R.id.textViewTimerLabel, View.VISIBLE)

        val descriptionText = context.getString(R.string.widget_tracker_time, hours, minutes)
        views.setTextViewText(R.id.textViewTrackingDescription2, descriptionText)
        views.setViewVisibility(R.id.textViewTrackingDescription2, View.VISIBLE)
    }

    /**
     * Chooses among four strings by whether hours and minutes each equal exactly 1, so 1 h 5 min
     * takes description_3 and 2 h 1 min takes description_2. The chosen text is set on the
     * elapsed-time view for accessibility services.
     */
    private fun addTimerContentDescription(
        context: Context,
        hours: Long,
        minutes: Long,
        views: RemoteViews
    ) {
        fun defaultText() = context.getString(R.string.widget_tracker_timer_content_description_4, hours, minutes)

        val text = if (hours == 1L) {
            if (minutes == 1L) {
                context.getString(R.string.widget_tracker_timer_content_description_1, hours, minutes)
            } else { // minutes != 1 and hours == 1
                context.getString(R.string.widget_tracker_timer_content_description_3, hours, minutes)
            }
        } else { // hours != 1
            if (minutes == 1L) {
                context.getString(R.string.widget_tracker_timer_content_description_2, hours, minutes)
            }  else { // minutes != 1 and hours != 1
                defaultText()
            }
        }

        views.setContentDescription(R.id.textViewTrackingDescription2, text)
    }

    /**
     * Duration minus whole elapsed minutes, clamped at 0. A 30-minute session at 1900 s gives 30 -
     * 31 = -1, shown as 0, and with no session info the result is 0.
     */
    private fun getRemainingMinutes(trackingProgressTime: Long): Long {
        return (ADT.getSos().trackMeSession?.info?.let { it.durationInMinutes - (trackingProgressTime.div(60)) } ?: 0L)
            .takeIf { it >= 0 } ?: 0L
    }
}
