package com.pelderix.juno.features.tracker.ui.view

import com.pelderix.juno.services.bleService.LinkedDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class AddAlerterNotificationsStartedCollector(
    private val flow: Flow<LinkedDevice>,
    private val fragment: TrackerFragment
) {
    public suspend fun collect() {
        val suspendLambda = AddAlerterNotificationsCollector(fragment)
        // A new device cancels the still-running handling of the previous one, so only the latest
        // device is fully handled.
        flow.collectLatest { device ->
            suspendLambda.collect(device)
        }
    }
}
