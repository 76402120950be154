/*
 * Shows the screen for when the SOS service is unavailable, with its view model bound to the
 * inflated layout. The view model's timer provider is tied to the resumed period: it starts in
 * onResume and is cleared in onPause, so it runs only while the screen is in front. Each resume
 * also sets the status bar colour.
 */
package com.pelderix.juno.features.sos.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.SosServiceUnavailableFragmentBinding
import com.pelderix.juno.features.sos.viewModel.SOSServiceUnavailableViewModel
import com.pelderix.juno.util.StatusBarColorUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

class SOSServiceUnavailableFragment : Fragment() {
    private val viewModel: SOSServiceUnavailableViewModel by viewModel()
    private var binding: SosServiceUnavailableFragmentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.sos_service_unavailable_fragment,
            container,
            false
        )
        binding?.viewModel = viewModel
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.adtCampaignPink)
        // This call and clearTimerProvider in onPause come in pairs, so a return to the screen
        // starts the timer provider again after the last pause cleared it.
        viewModel.iniTimerProvider()
    }

    override fun onPause() {
        super.onPause()
        viewModel.clearTimerProvider()
    }
}
