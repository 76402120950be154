/*
 * Requests feature availability at a non-null location, doing nothing for null.
 */
package com.pelderix.sdk.sos.adtsos

import android.location.Location

import com.pelderix.sdk.sos.logger.Log

internal suspend fun DefaultSOS.reportServiceAvailability(location: Location?) {
    try {
        location?.let {
            sosAvailService.getFeatureAvailability(it)
        }
    } catch (e: Exception) {
        // Exceptions are logged here and never rethrown.
        Log.logger.e(e.localizedMessage ?: "Unknown Exception")
    }
}
