/*
 * Turns a tap on a dashboard feature into a no-argument callback: invoking it sends the bound
 * feature type to the matching start call on the view model's navigation coordinator.
 */
package com.pelderix.juno.features.dashBoard.ui.viewModel

import com.pelderix.juno.services.analytics.EventSentFromWidget
import com.pelderix.sdk.sos.model.FeaturesType

internal class FeatureClickHandler(
    private val feature: FeaturesType,
    private val viewModel: NewDashboardViewModel
) : () -> Unit {

    override fun invoke() {
        when (feature) {
            FeaturesType.ROADSIDE_ASSISTANCE -> viewModel.navCoordinator.tryStartRoadsideAssistance()
            FeaturesType.VOICE_ACTIVATION -> viewModel.navCoordinator.tryStartVoiceActivation()
            FeaturesType.TRACK_ME -> {
                // The widget flag is cleared before the tracker is started.
                EventSentFromWidget.startTrackMe = false
                viewModel.navCoordinator.tryStartActivityTracker()
            }
            else -> {
                // Any other feature type fails fast instead of doing nothing.
                throw IllegalArgumentException("Invalid feature: ${feature.name}")
            }
        }
    }
}
