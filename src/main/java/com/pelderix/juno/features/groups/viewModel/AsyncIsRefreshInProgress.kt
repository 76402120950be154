package com.pelderix.juno.features.groups.viewModel

import kotlinx.coroutines.delay

// Waits three seconds, then reports that the refresh is no longer in progress.
internal suspend fun asyncIsRefreshInProgress() = run {
    // Suspends without blocking the thread, and cancelling the caller ends the wait.
    delay(3000)
    false
}
