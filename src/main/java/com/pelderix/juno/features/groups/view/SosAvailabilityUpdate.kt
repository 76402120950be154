/*
 * Logs the MOBILE_SOS entry of an SOS availability map and then passes the whole map to the
 * fragment's view model.
 */
package com.pelderix.juno.features.groups.view

import com.pelderix.sdk.sos.model.FeatureAvailabilities
import com.pelderix.sdk.sos.model.FeaturesType
import timber.log.Timber

internal fun GroupDetailsFragment.onSosAvailabilityUpdate(featureAvailabilities: HashMap<FeaturesType, FeatureAvailabilities>){
    // If MOBILE_SOS is absent, the lookup gives null and the log prints null for both fields.
    val sosAvailability = featureAvailabilities[FeaturesType.MOBILE_SOS]
    Timber.i("serviceStatus = ${sosAvailability?.serviceStatus?.name} reason = ${sosAvailability?.statusReason?.name}")
    // The view model gets every feature's entry, not only MOBILE_SOS.
    viewModel.sosAvailabilityServiceUpdate(featureAvailabilities)
}
