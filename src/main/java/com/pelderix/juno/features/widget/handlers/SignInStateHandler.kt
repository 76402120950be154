/*
 * Shows the sign-in layout and binds its button to an intent that opens MainActivity with
 * ACTION_SIGN_IN, then replaces the widget's views with it.
 */
package com.pelderix.juno.features.widget.handlers

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import com.pelderix.juno.R
import com.pelderix.juno.features.widget.signInPendingIntent

class SignInStateHandler : WidgetStateHandler {
    override fun updateSoSecureWidgets(context: Context, appWidgetId: Int, appWidgetManager: AppWidgetManager) {
        val views = RemoteViews(context.packageName, R.layout.app_widget_sign_in)
        views.setOnClickPendingIntent(R.id.buttonSignIn, signInPendingIntent(context))
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}
