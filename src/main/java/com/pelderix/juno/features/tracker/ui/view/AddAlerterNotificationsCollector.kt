package com.pelderix.juno.features.tracker.ui.view

import com.pelderix.juno.services.bleService.LinkedDevice

internal class AddAlerterNotificationsCollector(
    private val fragment: TrackerFragment
) {
    /**
     * Suspends in the view model; the enclosing collectLatest cancels it when a newer device is
     * emitted.
     */
    public suspend fun collect(device: LinkedDevice): Unit =
        fragment.viewModel.manageAlerterNotifications(device)
}
