/*
 * Contract for objects that redraw one home-screen widget, picked by id, for a single state.
 */
package com.pelderix.juno.features.widget.handlers

import android.appwidget.AppWidgetManager
import android.content.Context

interface WidgetStateHandler {
    fun updateSoSecureWidgets(context: Context, appWidgetId: Int, appWidgetManager: AppWidgetManager)
}
