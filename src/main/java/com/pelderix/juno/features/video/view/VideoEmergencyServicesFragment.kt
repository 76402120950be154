/*
 * Shows the emergency-services video screen by inflating a data-bound layout wired to
 * VideoEmergencyServicesViewModel and filling the guardian list from that view model's
 * guardianContacts LiveData. The view model's iniTimerProvider is called when the view is created
 * and again on every resume, so on first display it runs twice. On screens with density 1.5 or
 * lower, the image, description and button margins are reduced before the view is first shown.
 */
package com.pelderix.juno.features.video.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.VideoEmergencyServicesFragmentBinding
import com.pelderix.juno.features.video.viewModel.VideoEmergencyServicesViewModel
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.setFocus
import com.pelderix.juno.util.setGuardianContactsPictures
import org.koin.androidx.viewmodel.ext.android.viewModel

class VideoEmergencyServicesFragment : Fragment() {

    private val viewModel: VideoEmergencyServicesViewModel by viewModel()
    private var binding: VideoEmergencyServicesFragmentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager attaches the returned root itself.
        // The binding is kept in a nullable field so later lifecycle methods reach views through
        // it.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.video_emergency_services_fragment, container, false)
        binding?.apply {
            // The qualified this is needed because, inside apply, a bare viewModel would name the
            // binding's own layout variable, not the fragment's property.
            viewModel = this@VideoEmergencyServicesFragment.viewModel
        }
        // LiveData read by the layout's binding expressions updates automatically while this
        // fragment's lifecycle is active.
        binding?.lifecycleOwner = this
        return binding?.root
    }

    @SuppressLint("FragmentLiveDataObserve")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateLayoutForSmallPhones()
        binding?.apply {
            // The safe call skips focusing when the binding exposes no title view for the current
            // layout configuration.
            videoEmergencyTitle?.setFocus()
        }
        // Observing with viewLifecycleOwner removes the observer when this view is destroyed. Each
        // emission redraws the guardian pictures into the recycler view, and the !! throws if that
        // view is absent.
        viewModel.guardianContacts.observe(viewLifecycleOwner) { guardianContacts ->
            setGuardianContactsPictures(guardianContacts, binding?.recyclerViewGuardians!!)
        }
        viewModel.iniTimerProvider()
    }

    override fun onResume() {
        super.onResume()
        // The status bar is reapplied on each resume, so a colour changed by another screen is
        // restored on return.
        StatusBarColorUtil.setStatusBarColor(this, R.color.white)
        // This runs on every resume, including the first one right after onViewCreated.
        viewModel.iniTimerProvider()
    }

    // Tightens margins on low-density screens
    private fun updateLayoutForSmallPhones() {
        val screenDensity = resources.displayMetrics.density
        // Density is the dp-to-pixel scale. A value of 1.0 or 1.5 takes this branch, while 2.0 and
        // above keep the layout's own margins.
        if (screenDensity <= 1.5) {

            // Each block casts the current params, mutates them and assigns them back, and
            // assigning layoutParams requests a new layout. Null params skip the block, but params
            // of another type make the cast throw.
            binding?.videoEmergencyImage?.layoutParams =
                (binding?.videoEmergencyImage?.layoutParams as ConstraintLayout.LayoutParams?)?.apply {
                    // getDimension gives pixels as a float, and toInt drops the fraction, so 12.75
                    // becomes 12.
                    topMargin = resources.getDimension(R.dimen.margin_8).toInt()
                }

            binding?.textViewDescription1?.layoutParams =
                (binding?.textViewDescription1?.layoutParams as ConstraintLayout.LayoutParams?)?.apply {
                    topMargin = resources.getDimension(R.dimen.margin_8).toInt()
                    leftMargin = resources.getDimension(R.dimen.margin_16).toInt()
                    rightMargin = resources.getDimension(R.dimen.margin_16).toInt()
                }

            binding?.buttonMainScreen?.layoutParams =
                (binding?.buttonMainScreen?.layoutParams as ConstraintLayout.LayoutParams?)?.apply {
                    topMargin = resources.getDimension(R.dimen.margin_8).toInt()
                }
        }
    }
}
