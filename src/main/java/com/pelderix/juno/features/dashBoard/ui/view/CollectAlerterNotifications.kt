/*
 * Passes each linked device from the flow to the view model's alerter notification handling.
 */
package com.pelderix.juno.features.dashBoard.ui.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.pelderix.juno.services.bleService.LinkedDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

// Alerter notification collector used by NewDashboardFragment.addAlerterNotifications; runs while the owner is started.
internal suspend fun NewDashboardFragment.collectAlerterNotifications(
    owner: LifecycleOwner,
    flow: Flow<LinkedDevice>,
) {
    // Suspends until the owner is destroyed, restarting collection each time the owner returns to
    // STARTED.
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // A newer device cancels any unfinished handling of the previous one.
        flow.collectLatest { device ->
            viewModel.manageAlerterNotifications(device)
        }
    }
}
