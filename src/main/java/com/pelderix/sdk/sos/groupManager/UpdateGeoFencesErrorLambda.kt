/*
 * Logs a geofence update error at error level, with a fixed fallback text when it has no message;
 * a null error logs nothing.
 */
package com.pelderix.sdk.sos.groupManager

import com.pelderix.sdk.sos.model.ADTError
import timber.log.Timber

internal object UpdateGeoFencesErrorLambda {
    operator fun invoke(error: ADTError?) {
        error?.let {
            Timber.tag(GroupManager::class.java.simpleName)
                .e(it.message ?: "Unable to create GeoFence due to unknown error")
        }
    }
}
