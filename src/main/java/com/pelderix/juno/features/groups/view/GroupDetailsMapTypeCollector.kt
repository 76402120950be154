/*
 * Applies each map view mode from the flow to the view model's Google map, collecting only while
 * the owner is at least started.
 */
package com.pelderix.juno.features.groups.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun GroupDetailsFragment.collectMapType(owner: LifecycleOwner, flow: Flow<Int>) {
owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
// collectLatest skips stale modes, and a null map simply leaves the update unapplied.
flow.collectLatest { mapViewMode ->
viewModel.googleMap?.mapType = mapViewMode
}
}
}
