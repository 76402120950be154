/*
 * Reacts to track-me session status changes while the owner is at least STARTED, and drives the
 * view model's session state, analytics and the fragment's system-end handling. The fragment's
 * trackMeSessionStatus field records the last status handled, so only a change triggers work.
 */
package com.pelderix.juno.features.tracker.ui.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.pelderix.juno.features.tracker.ui.viewModel.TrackerViewModel
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.sdk.sos.model.TrackMeStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

suspend fun TrackerViewCreatedCollectorTwo(
    lifeCycleOwner: LifecycleOwner,
    trackMeSessionStatus: Flow<TrackMeStatus?>,
    trackerFragment: TrackerFragment
) = lifeCycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
    trackMeSessionStatus.collectLatest {
        Timber.tag("TrackerFragment")
            .d("trackMeSession?.status?.observer=  ${it?.name}")
        // An equal value, such as one seen again after collection restarts, is skipped. The new
        // status is stored before acting on it. Null is stored too but triggers nothing, like
        // every unlisted status.
        if (trackerFragment.trackMeSessionStatus != it) {
            trackerFragment.trackMeSessionStatus = it
            when (it) {
                TrackMeStatus.EXPIRING -> {
                    // an almost expired session keeps its state
                    if (trackerFragment.viewModel.trackingSessionState.value != TrackerViewModel.TrackingSessionState.ALMOST_EXPIRED) {
                        trackerFragment.viewModel.trackingSessionState.value =
                            TrackerViewModel.TrackingSessionState.EXPIRING
                    }
                }
                TrackMeStatus.ENDED_BY_SYSTEM -> trackerFragment.onEventEndedByTheSystem()
                TrackMeStatus.EXPIRED -> {
                    // The completion event is tracked before the view model is told the tracker
                    // expired.
                    trackerFragment.analyticsServiceContainer.track(
                        AnalyticsEvent.Regular(
                            kochavaAnalyticsEvents = KochavaAnalyticsEvents.ACTIVITY_TRACKING_COMPLETED
                        )
                    )

                    trackerFragment.viewModel.trackerExpired()
                }
                else -> {}
            }
        }
    }
}
