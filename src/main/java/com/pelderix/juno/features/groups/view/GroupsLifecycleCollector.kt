package com.pelderix.juno.features.groups.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * A class to handle collection of the `groups` flow in a lifecycle-aware manner.
 * It encapsulates the logic for updating the `GroupDetailsFragment` based on group data changes.
 */
class GroupsLifecycleCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<List<*>>, // The groups flow
    private val fragment: GroupDetailsFragment // Reference to the fragment
) {
    /**
     * Suspends until the lifecycle is destroyed. Collection is cancelled below STARTED and
     * restarts from scratch on each return.
     */
    suspend fun collect() {
        // Launch and repeat the flow collection only when the lifecycle is in the STARTED state
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // The emitted list is ignored and the group is re-read by id. A newer emission cancels
            // unfinished work.
            flow.collectLatest {
                // Fetch the specific group details
                val currentGroup = fragment.groupService.findGroup(fragment.viewModel.currentGroupId)

                // If the group exists, update the relevant UI components and view model
                currentGroup?.let {
                    fragment.viewModel.updateCurrentGroup(currentGroup)
                    fragment.viewModel.generateMemberMarkers(currentGroup.members)
                    fragment.updateMemberRecyclerViewAdapter(currentGroup.members)
                    fragment.viewModel.showCorrectViewState()
                    // Handled last, so the check sees the group and members just applied.
                    fragment.viewModel.pendingMemberCheck?.let {
                        fragment.viewModel.onHandlePendingMemberCheck(it)
                    }
                }
            }
        }
    }
}
