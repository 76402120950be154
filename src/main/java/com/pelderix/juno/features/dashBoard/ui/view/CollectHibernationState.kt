package com.pelderix.juno.features.dashBoard.ui.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.pelderix.juno.model.Event
import com.pelderix.juno.util.AppRestrictionStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

// App-hibernation state collector used by NewDashboardFragment.onCreateView.
// Uses Lifecycle.State.RESUMED, so collection only runs while the owner is resumed.
internal suspend fun NewDashboardFragment.collectHibernationState(
    owner: LifecycleOwner,
    flow: Flow<Event<AppRestrictionStatus>?>,
) {
    // Stops on every pause and resubscribes on each resume, so events emitted while paused are
    // only seen if the flow replays them.
    owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // A newer event cancels unfinished handling of the older one.
        flow.collectLatest { event ->
            viewModel.handleAppHibernationState(event)
        }
    }
}
