/*
 * Takes geofence intents as queued background work and handles them later on a worker thread in
 * onHandleWork. Events that carry an error are logged and dropped, and valid events go to the
 * SDK-wide location service.
 */
package com.pelderix.sdk.sos.locationService

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import com.pelderix.sdk.sos.adtsos.ADT
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent

import timber.log.Timber

class GeofenceTransitionsJobIntentService : JobIntentService() {

    companion object {
        /**
         * This one fixed id is used for every enqueue call, so all geofence work shares a single
         * job queue.
         */
        private const val JOB_ID = 573

        fun enqueueWork(context: Context, intent: Intent) {
            enqueueWork(
                context,
                GeofenceTransitionsJobIntentService::class.java,
                JOB_ID,
                intent
            )
        }
    }

    override fun onHandleWork(intent: Intent) {
        // An intent that holds no geofencing event gives null, and the work then ends without a
        // log.
        val geofencingEvent = GeofencingEvent.fromIntent(intent) ?: return

        if (geofencingEvent.hasError()) {
            val errorMessage = GeofenceStatusCodes
                .getStatusCodeString(geofencingEvent.errorCode)
            Timber.tag(GeofenceTransitionsJobIntentService::class.java.simpleName)
                .e(errorMessage)
            return
        }

        handleEvent(geofencingEvent)
    }

    private fun handleEvent(geofencingEvent: GeofencingEvent) {
        ADT.getLocationService().onGeoFenceAction(geofencingEvent)
    }
}
