/*
 * Feeds each tracker use-case value to TrackerViewCreatedCollectorOneInner while the owner is at
 * least STARTED.
 */
package com.pelderix.juno.features.tracker.ui.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Suspends until the owner is destroyed. Collection stops below STARTED and restarts from scratch
 * each time the owner returns to STARTED.
 */
suspend fun TrackerViewCreatedCollectorOne(
    lifeCycleOwner: LifecycleOwner,
    trackerUseCase: Flow<*>,
    trackerFragment: TrackerFragment
) = lifeCycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
    trackerUseCase.collectLatest { TrackerViewCreatedCollectorOneInner(it, trackerFragment) }
}
