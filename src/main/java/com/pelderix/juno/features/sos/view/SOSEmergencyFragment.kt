/*
 * Binds the emergency screen to its view model and, while the view exists, feeds two sources into
 * it. The emergency contacts LiveData fills the pictures list. When the SOS service has a Track Me
 * session with a state flow, each state goes to the view model to set the main-screen button.
 * Starting and stopping the timer follow resume and pause. The binding is cleared in
 * onDestroyView, and all view access goes through safe calls.
 */
package com.pelderix.juno.features.sos.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.SosEmergencyFragmentBinding
import com.pelderix.juno.features.sos.viewModel.SOSEmergencyViewModel
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.collectLatestWhenStarted
import com.pelderix.juno.util.setGuardianContactsPictures
import com.pelderix.sdk.sos.adtsos.SOS
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shown when the SOS reached emergency services: the guardians' pictures and, unless a Track Me
 * session keeps the user here, a button back to the main screen.
 */
class SOSEmergencyFragment : Fragment() {
    private val viewModel: SOSEmergencyViewModel by viewModel()
    private val sos: SOS by inject()
    private var binding: SosEmergencyFragmentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.sos_emergency_fragment,
            container,
            false
        )
        binding?.viewModel = viewModel
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view's lifecycle owner, so observers from a destroyed view do not pile
        // up when the view is recreated.
        viewModel.emergencyContacts.observe(viewLifecycleOwner) { contacts ->
            binding?.recyclerViewEmergencyContactsPictures?.let { setGuardianContactsPictures(contacts, it) }
        }
        // The session is read once, at view creation, so a session that begins later is only
        // picked up when the view is recreated.
        sos.trackMeSession?.trackMeStateFlow?.let { flow ->
            viewLifecycleOwner.collectLatestWhenStarted(flow) { state ->
                viewModel.updateMainScreenButtonVisibility(state)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.adtCampaignPink)
        // The timer runs only while the screen is in the foreground, as on the other SOS outcomes.
        viewModel.iniTimerProvider()
    }

    override fun onPause() {
        super.onPause()
        viewModel.clearTimerProvider()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
