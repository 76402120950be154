/*
 * Builds the PendingIntents that the widget's buttons fire. The update, lock, unlock and
 * stop-tracking ones are broadcasts aimed back at AppWidget, and the rest launch MainActivity,
 * each tagged with one of the ACTION_* strings below. The system keeps one token per request code
 * plus intent identity, which covers the target class and the action but not extras. So factories
 * that share a request code still get separate tokens as long as their actions differ. The state
 * handlers call these while building RemoteViews and bind the results to button clicks.
 */
package com.pelderix.juno.features.widget

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.pelderix.juno.MainActivity

/**
 * The receiving component sees only this action string, so it is what tells one button's intent
 * from another's. Two factories with the same target, request code and action would hand back the
 * same token.
 */
const val ACTION_UPDATE_WIDGET = "com.pelderix.sosecure.android.action.UPDATE_WIDGET"
const val ACTION_LOCK_WIDGET = "com.pelderix.sosecure.android.action.LOCK_WIDGET"
const val ACTION_UNLOCK_WIDGET = "com.pelderix.sosecure.android.action.UNLOCK_WIDGET"
const val ACTION_START_SOS = "com.pelderix.sosecure.android.action.START_SOS"
const val ACTION_START_SOS_FROM_TRACK_ME = "com.pelderix.sosecure.android.action.START_SOS_FROM_TRACK_ME"
const val ACTION_STOP_TRACK_ME = "com.pelderix.sosecure.android.action.STOP_TRACK_ME"
const val ACTION_SUBSCRIBE = "com.pelderix.sosecure.android.action.ACTION_SUBSCRIBE"
const val MAIN_ACTIVITY = ".MainActivity"
const val ACTION_EDIT_TRACKER = "com.pelderix.sosecure.android.action.EDIT_TRACKER"
const val ACTION_START_TRACKER = "com.pelderix.sosecure.android.action.START_TRACKER"
const val ACTION_SIGN_IN = "com.pelderix.sosecure.android.action.SIGN_IN"


fun updateWidgetPendingIntent(context: Context) : PendingIntent {
    val intent = Intent(context, AppWidget::class.java)
    intent.action = ACTION_UPDATE_WIDGET
    // FLAG_UPDATE_CURRENT reuses a matching token but replaces its extras, which matters only if
    // extras are added. FLAG_IMMUTABLE keeps whoever fires the token from filling in or changing
    // the intent.
    return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
}

/**
 * Request code 7503 is shared with stopTrackingPendingIntent, which also targets AppWidget, and
 * with startSOSPendingIntent. The distinct actions are what keep the three tokens apart.
 */
fun lockWidgetPendingIntent(context: Context): PendingIntent? {
    return PendingIntent.getBroadcast(context, 7503, Intent(context, AppWidget::class.java).also {
        it.action = ACTION_LOCK_WIDGET
    }, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
}

fun unlockWidgetPendingIntent(context: Context): PendingIntent? {
    return PendingIntent.getBroadcast(context, 5676, Intent(context, AppWidget::class.java).also {
        it.action = ACTION_UNLOCK_WIDGET
    }, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
}

fun startSOSPendingIntent(context: Context): PendingIntent? {
    return PendingIntent.getActivity(context, 7503, Intent(context, MainActivity::class.java).also {
        it.action = ACTION_START_SOS
    }, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
}

fun startSOSFromTrackMePendingIntent(context: Context): PendingIntent? {
    return PendingIntent.getActivity(context, 7590, Intent(context, MainActivity::class.java).also {
        it.action = ACTION_START_SOS_FROM_TRACK_ME
    }, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
}

fun stopTrackingPendingIntent(context: Context): PendingIntent? {
    return PendingIntent.getBroadcast(context, 7503, Intent(context, AppWidget::class.java).also {
        it.action = ACTION_STOP_TRACK_ME
    }, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
}

fun subscribePendingIntent(context: Context): PendingIntent? {
    return PendingIntent.getActivity(context, 5650, Intent(context, MainActivity::class.java).also {
        it.action = ACTION_SUBSCRIBE
    }, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
}

/**
 * No action is set here. editTrackingSettingsPendingIntent shares request code 5675 and the
 * MainActivity target, so this missing action is the only thing that separates the two tokens.
 */
fun startAppPendingIntent(context: Context): PendingIntent? {
    return PendingIntent.getActivity(context, 5675, Intent(context, MainActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
}

fun editTrackingSettingsPendingIntent(context: Context): PendingIntent? {
    return PendingIntent.getActivity(context, 5675, Intent(context, MainActivity::class.java).also {
        it.action = ACTION_EDIT_TRACKER
    }, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
}

fun startTrackingPendingIntent(context: Context): PendingIntent? {
    return PendingIntent.getActivity(context, 5630, Intent(context, MainActivity::class.java).also {
        it.action = ACTION_START_TRACKER
    }, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
}

fun signInPendingIntent(context: Context): PendingIntent? {
    return PendingIntent.getActivity(context, 9382, Intent(context, MainActivity::class.java).also {
        it.action = ACTION_SIGN_IN
    }, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
}
