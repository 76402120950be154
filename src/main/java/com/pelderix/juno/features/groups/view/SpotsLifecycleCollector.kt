package com.pelderix.juno.features.groups.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * A class to handle collection of the `spots` flow in a lifecycle-aware manner.
 * It encapsulates the logic for updating the `GroupDetailsFragment` based on spot data changes.
 */
class SpotsLifecycleCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Map<*, *>>, // The spots flow
    private val fragment: GroupDetailsFragment // Reference to the fragment
) {
    /**
     * Never returns until the lifecycle is destroyed. Collection is cancelled when stopped and
     * restarted on start.
     */
    suspend fun collect() {
        // Launch and repeat the flow collection only when the lifecycle is in the STARTED state
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Emission is only a trigger and spots are re-read for the current group id. A null
            // result leaves the previous spots shown.
            flow.collectLatest {
                // Fetch the spots of the current group
                val currentSpots = fragment.groupService.findSpots(fragment.viewModel.currentGroupId)

                // If spots were found, update the relevant UI components and view model
                currentSpots?.let {
                    fragment.viewModel.currentSpots.value = currentSpots
                    fragment.updateSpotRecyclerViewAdapter(currentSpots)
                    fragment.viewModel.generateSpotMarkers(currentSpots)
                    fragment.viewModel.showCorrectViewState()
                }
            }
        }
    }
}
