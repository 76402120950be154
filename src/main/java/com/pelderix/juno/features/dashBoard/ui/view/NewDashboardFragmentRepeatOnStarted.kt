/*
 * Outer stage of lifecycle-bound collection: while the owner is at least STARTED it runs the inner
 * collector, which collects the availability flow into the fragment.
 */
package com.pelderix.juno.features.dashBoard.ui.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.pelderix.sdk.sos.model.FeatureAvailabilities
import com.pelderix.sdk.sos.model.FeaturesType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

@Suppress("ClassName")
class `NewDashboardFragment$onViewCreated$$inlined$collectLatestWhenStarted$1`(
    private val owner: LifecycleOwner,
    private val flow: Flow<HashMap<FeaturesType, FeatureAvailabilities>>,
    private val fragment: NewDashboardFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The block starts each time the owner reaches STARTED and is cancelled when it drops
        // below, and this call suspends until the owner is destroyed.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A new inner collector runs on every restart, receiving the repeat block's scope.
            `NewDashboardFragment$onViewCreated$$inlined$collectLatestWhenStarted$1$1`(flow, fragment).invoke(this)
        }
    }
}
