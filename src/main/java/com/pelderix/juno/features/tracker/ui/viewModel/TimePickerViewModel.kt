/*
 * Holds the hours and minutes chosen for a tracking session and, on continue, combines them with
 * any earlier guardian settings into new TrackerParameters for the summary step.
 */
package com.pelderix.juno.features.tracker.ui.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelderix.juno.model.TrackerParameters
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.navigation.TrackMeFlow

class TimePickerViewModel(
  private val trackMeFlow: TrackMeFlow,
  private val analyticsServiceContainer: AnalyticsServiceContainer
) : ViewModel() {
  /**
   * When this is left null, guardians and notifyADT fall back to an empty list and false on
   * continue.
   */
  var trackerParameters: TrackerParameters? = null
  val maxTime = 4
  private val minTime = 15
  var hours: MutableLiveData<Int> = MutableLiveData(0)
  var minutes: MutableLiveData<Int> = MutableLiveData(15)

  fun onCloseClicked() { trackMeFlow.end() }
  fun onBackClicked() { trackMeFlow.back(true) }

  fun onContinueClicked() {
    // trackingTime is in minutes: hours 1 and minutes 30 give 1 * 60 + 30 = 90, while a null hours
    // value gives 0 whatever minutes holds.
    val params = TrackerParameters(
      notifyADT = trackerParameters?.notifyADT ?: false,
      guardians = trackerParameters?.guardians ?: mutableListOf(),
      trackingTime = hours.value?.let { it * 60 + (minutes.value ?: 0) } ?: 0
    )
    analyticsServiceContainer.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.ACTIVITY_TRACKING_DURATION_SET))

    trackMeFlow.trackerSummary(params, false)
  }
}
