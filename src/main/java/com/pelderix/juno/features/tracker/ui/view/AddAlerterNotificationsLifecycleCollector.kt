package com.pelderix.juno.features.tracker.ui.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.pelderix.juno.services.bleService.LinkedDevice
import kotlinx.coroutines.flow.Flow

internal class AddAlerterNotificationsLifecycleCollector(
    private val lifecycle: LifecycleOwner,
    private val flow: Flow<LinkedDevice>,
    private val fragment: TrackerFragment
) {
    public suspend fun collect() {
        val suspendLambda = AddAlerterNotificationsStartedCollector(
            flow,
            fragment
        )
        // Restarts collection each time the owner reaches STARTED and cancels it when the owner
        // drops below STARTED; suspends until the owner is destroyed.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            suspendLambda.collect()
        }
    }
}
