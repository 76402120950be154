/*
 * Shows the error screen for a TrackMe incident as a data-bound layout whose content comes from
 * its view model. It sets the status bar colour on each resume.
 */
package com.pelderix.juno.features.tracker.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.TrackMeIncidentErrorFragmentBinding
import com.pelderix.juno.features.tracker.ui.viewModel.TrackMeIncidentErrorViewModel
import com.pelderix.juno.util.StatusBarColorUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment for displaying the UI of a TrackMe incident error.
 */
class TrackMeIncidentErrorFragment : Fragment() {

    /**
     * Nullable and set only in onCreateView; later uses go through safe calls.
     */
    private var binding: TrackMeIncidentErrorFragmentBinding? = null

    private val viewModel: TrackMeIncidentErrorViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.track_me_incident_error_fragment,
            container,
            false
        )
        binding?.viewModel = viewModel
        // The lifecycle owner lets the layout's bindings observe LiveData in the view model.
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onResume() {
        super.onResume()

        // Reapplied on every resume, so returning to this screen restores the colour.
        StatusBarColorUtil.setStatusBarColor(this, R.color.adtCampaignPink)
    }
}
