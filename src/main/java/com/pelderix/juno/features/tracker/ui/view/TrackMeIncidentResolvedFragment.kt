package com.pelderix.juno.features.tracker.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.TrackMeIncidentResolvedFragmentBinding
import com.pelderix.juno.features.tracker.ui.viewModel.TrackMeIncidentResolvedViewModel
import com.pelderix.juno.util.CountDownTimerUtils
import com.pelderix.juno.util.StatusBarColorUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

class TrackMeIncidentResolvedFragment : Fragment() {

    /**
     * Resolved through Koin and bound into the layout in onCreateView, so layout expressions call
     * this same view model.
     */
    private val viewModel by viewModel<TrackMeIncidentResolvedViewModel>()
    /**
     * Null until onCreateView runs, which is why every use goes through a safe call.
     */
    private var binding: TrackMeIncidentResolvedFragmentBinding? = null
    /**
     * Replaced on every onResume and cancelled in onPause, so at most one countdown belongs to the
     * fragment while it is resumed.
     */
    private var countdownUtils: CountDownTimerUtils? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.track_me_incident_resolved_fragment,
            container,
            false
        )

        binding?.viewModel = viewModel
        // Lets the layout observe LiveData in the view model and refresh as values change.
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.adtPrimary_500)

        // Counts down 10 seconds in the description, then returns to the main screen
        countdownUtils = CountDownTimerUtils()
        // Each resume builds a new timer, so coming back to this screen restarts the count at 10
        // rather than continuing.
        countdownUtils?.displayTimeInTextView(
            binding?.textViewDescription2,
            R.string.sos_resolved_description_2,
            10
        ) {
            viewModel.onMainScreenClicked()
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancels the timer made in onResume, so its finish callback is not left to fire while the
        // fragment is paused.
        countdownUtils?.cancel()
    }
}
