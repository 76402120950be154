/*
 * Logs the mobile SOS status from each availability map, then passes the full map to the
 * fragment's view model.
 */
package com.pelderix.juno.features.dashBoard.ui.view

import com.pelderix.sdk.sos.model.FeatureAvailabilities
import com.pelderix.sdk.sos.model.FeaturesType
import timber.log.Timber

/**
 * The action to be executed when new SOS availability data is received.
 */
@Suppress("ClassName")
class `NewDashboardFragment$onViewCreated$$inlined$collectLatestWhenStarted$1$1$1`(
    private val fragment: NewDashboardFragment,
) : suspend (HashMap<FeaturesType, FeatureAvailabilities>) -> Unit {
    override suspend fun invoke(sosServiceData: HashMap<FeaturesType, FeatureAvailabilities>) {
        // A map without MOBILE_SOS gives null here, and the safe calls log "null" for both fields
        // instead of throwing.
        val mobileSos = sosServiceData[FeaturesType.MOBILE_SOS]
        Timber.tag("NewDashboardFragment").i(
            "serviceStatus = ${mobileSos?.serviceStatus?.name} " +
                "reason = ${mobileSos?.statusReason?.name}",
        )
        // The full map is forwarded even when MOBILE_SOS is missing, so the view model sees every
        // feature type.
        fragment.viewModel.sosAvailabilityServiceUpdate(sosServiceData)
    }
}
