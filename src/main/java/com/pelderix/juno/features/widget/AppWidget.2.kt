package com.pelderix.juno.features.widget

/**
 * File-private log tag, so it does not clash with the public TAG declared in the handlers package.
 */
private const val TAG = "WidgetProvider"
