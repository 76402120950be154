/*
 * Shows the screen saying video service is unavailable after a request was made, bound to
 * VideoServiceUnavailableViewModel. The status bar is coloured when the view is built, and
 * initSOSStates runs on every resume, so the view model's state is refreshed each time the screen
 * returns to the foreground.
 */
package com.pelderix.juno.features.video.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.VideoServiceNotAvailableAfterRequestMadeBinding
import com.pelderix.juno.features.video.viewModel.VideoServiceUnavailableViewModel
import com.pelderix.juno.util.StatusBarColorUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

class VideoServiceUnavailableFragment : Fragment() {

    private val viewModel: VideoServiceUnavailableViewModel by viewModel()
    private var binding: VideoServiceNotAvailableAfterRequestMadeBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Because this is set only in onCreateView, before inflation, a plain resume does not
        // reapply the colour.
        StatusBarColorUtil.setStatusBarColor(this, R.color.adtCampaignPink)

        binding = DataBindingUtil.inflate(
            inflater, R.layout.video_service_not_available_after_request_made, container, false)
        binding?.apply {
            viewModel = this@VideoServiceUnavailableFragment.viewModel
        }
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on each resume, including the first display.
        viewModel.initSOSStates()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view be released, and the next onCreateView creates a
        // fresh binding.
        binding = null
    }
}
