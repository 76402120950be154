/*
 * Requests the feature availability map from sosAvailService without a location and passes it
 * straight to the callback.
 */
package com.pelderix.sdk.sos.adtsos

import com.pelderix.sdk.sos.model.FeatureAvailabilities
import com.pelderix.sdk.sos.model.FeaturesType

internal suspend fun DefaultSOS.fetchFeatureAvailability(
    callback: (HashMap<FeaturesType, FeatureAvailabilities>) -> Unit
) {
    callback(sosAvailService.getFeatureAvailability())
}
