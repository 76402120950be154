/*
 * Asks sosAvailService for feature availability at the given location, then passes the resulting
 * map to the callback.
 */
package com.pelderix.sdk.sos.adtsos

import android.location.Location

import com.pelderix.sdk.sos.model.FeatureAvailabilities
import com.pelderix.sdk.sos.model.FeaturesType

internal suspend fun DefaultSOS.fetchFeatureAvailabilityAt(
    callback: (HashMap<FeaturesType, FeatureAvailabilities>) -> Unit,
    location: Location
) {
    callback(sosAvailService.getFeatureAvailability(location))
}
