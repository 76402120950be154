/*
 * Data-binding adapter that lets a layout set a SlidingButton's background from the tracking
 * session state through the trackerExpiring attribute.
 */
package com.pelderix.juno.features.tracker.ui.adapter

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.pelderix.juno.R
import com.pelderix.juno.features.tracker.ui.viewModel.TrackerViewModel
import com.pelderix.juno.util.components.SlidingButton

@BindingAdapter("trackerExpiring")
fun buttonSliderFormat(
    button: SlidingButton,
    trackerExpiring: TrackerViewModel.TrackingSessionState
) {
  when (trackerExpiring) {
    // ON_TIME gets the transparent background. Every other state, including any added later, falls
    // to the solid one.
    TrackerViewModel.TrackingSessionState.ON_TIME ->
        button.background =
            ContextCompat.getDrawable(
                button.context,
                R.drawable.button_sos_background_transparent,
            )
    else ->
        button.background =
            ContextCompat.getDrawable(
                button.context,
                R.drawable.button_sos_background,
            )
  }
}
