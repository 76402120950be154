/*
 * Passes each broadcast unchanged to enqueueWork, which keeps onReceive short, since a receiver
 * runs on the main thread and must finish quickly.
 */
package com.pelderix.sdk.sos.locationService

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Target of the geofence PendingIntent; hands each transition intent to
 * [GeofenceTransitionsJobIntentService] as background work.
 */
class GeofenceBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        GeofenceTransitionsJobIntentService.enqueueWork(context, intent)
    }
}
