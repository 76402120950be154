/*
 * Runs the inner stage of lifecycle-bound collection: collects the feature availability flow and
 * hands each map to the SOS availability action bound to the fragment.
 */
package com.pelderix.juno.features.dashBoard.ui.view

import com.pelderix.sdk.sos.model.FeatureAvailabilities
import com.pelderix.sdk.sos.model.FeaturesType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

@Suppress("ClassName")
class `NewDashboardFragment$onViewCreated$$inlined$collectLatestWhenStarted$1$1`(
    private val flow: Flow<HashMap<FeaturesType, FeatureAvailabilities>>,
    private val fragment: NewDashboardFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels the action still running for an older map when a newer one
        // arrives, so only the latest map is handled to completion.
        flow.collectLatest(`NewDashboardFragment$onViewCreated$$inlined$collectLatestWhenStarted$1$1$1`(fragment))
    }
}
