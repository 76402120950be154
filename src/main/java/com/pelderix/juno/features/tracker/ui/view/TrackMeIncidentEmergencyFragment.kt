/*
 * Shows the emergency screen for a TrackMe incident by inflating a data-bound layout that reads
 * from its view model. Once the view exists, it collects the state flow of the session held by the
 * injected SOS object while the view is at least started, and shows or hides the main-screen
 * button for each state. It also fills the emergency contact pictures from the view model's live
 * data. Each resume sets the status bar colour.
 */
package com.pelderix.juno.features.tracker.ui.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pelderix.juno.R
import com.pelderix.juno.databinding.TrackMeIncidentEmergencyFragmentBinding
import com.pelderix.juno.features.tracker.ui.viewModel.TrackMeIncidentEmergencyViewModel
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.setGuardianContactsPictures
import com.pelderix.sdk.sos.adtsos.ADT
import com.pelderix.sdk.sos.adtsos.SOS
import com.pelderix.sdk.sos.adtsos.ServerMode
import com.pelderix.sdk.sos.adtsos.TrackMeSession
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment for displaying the UI of a TrackMe emergency incident.
 */
@SuppressLint("LogNotTimber")
class TrackMeIncidentEmergencyFragment : Fragment() {

    /**
     * Nullable and set only in onCreateView, so every later use goes through a safe call.
     */
    private var binding: TrackMeIncidentEmergencyFragmentBinding? = null

    private val viewModel: TrackMeIncidentEmergencyViewModel by viewModel()
    private val sos: SOS by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.track_me_incident_emergency_fragment,
            container,
            false
        )
        binding?.viewModel = viewModel
        // A lifecycle owner is needed for the layout's expressions to observe LiveData in the view
        // model and refresh.
        binding?.lifecycleOwner = this
        return binding?.root
    }

    /**
     * Sets up views and listeners.
     *
     * @param view The view of fragment.
     * @param savedInstanceState The saved state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If there is no session or it has no state flow, no collector starts and the button keeps
        // its visibility from the layout.
        sos.trackMeSession?.trackMeStateFlow?.let {

            viewLifecycleOwner.lifecycleScope.launch {
                // Collection stops when the view falls below STARTED and restarts when it returns;
                // collectLatest drops work on a state once a newer one arrives.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    it.collectLatest { state ->
                        Log.d(TAG, "trackMeSession?.state?.observer, trackMeSession?.state? = $state")
                        // Failing leaves the button as the previous state set it. Active hides it
                        // only outside sandbox mode, so an Active state in sandbox also keeps the
                        // previous visibility. Every other state shows it.
                        when (state) {
                            is TrackMeSession.State.Failing -> {
                                // Do nothing.
                            }

                            is TrackMeSession.State.Active -> {
                                // Outside the sandbox the button is hidden while the
                                // incident is active.
                                if (ADT.getCurrentServerMode() != ServerMode.SANDBOX) {
                                    // INVISIBLE hides the button but keeps its space in the
                                    // layout.
                                    binding?.buttonMainScreen?.visibility =
                                        View.INVISIBLE
                                }
                            }

                            else -> {
                                binding?.buttonMainScreen?.visibility =
                                    View.VISIBLE
                            }
                        }
                    }
                }
            }
        }

        // Observed with the view's lifecycle, so updates stop with the view; each emission redraws
        // the pictures in the recycler view.
        viewModel.emergencyContacts.observe(viewLifecycleOwner) { emergencyContacts ->
            setGuardianContactsPictures(
                emergencyContacts,
                binding?.recyclerViewEmergencyContactsPictures!!
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // Done in onResume so the colour is applied again each time this screen comes back to the
        // front.
        StatusBarColorUtil.setStatusBarColor(this, R.color.adtCampaignPink)
    }

    companion object {
        private const val TAG = "TrackMeIncidentEmerFrag"
    }
}
