/*
 * Binds the resolved-SOS layout to its view model and, while the screen is visible, runs a
 * ten-second countdown in the second description text that then calls the view model's main-screen
 * action. The timer is created with the view, started in each onResume and cancelled in onPause,
 * so returning to the screen restarts the count.
 */
package com.pelderix.juno.features.sos.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.SosUserIsOkFragmentBinding
import com.pelderix.juno.features.sos.viewModel.SOSUserIsOkViewModel
import com.pelderix.juno.util.CountDownTimerUtils
import com.pelderix.juno.util.StatusBarColorUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

class SOSUserIsOkFragment : Fragment() {


    /**
     * Stays null until onCreateView, so the safe calls below do nothing before then.
     */
    private var binding: SosUserIsOkFragmentBinding? = null


    private val viewModel by viewModel<SOSUserIsOkViewModel>()
    private var countdownTimerUtils: CountDownTimerUtils? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.sos_user_is_ok_fragment, container, false)
        // onResume uses this instance, so a countdown only starts after the view exists.
        countdownTimerUtils = CountDownTimerUtils()

        binding?.viewModel = viewModel
        binding?.lifecycleOwner = this

        return binding?.root
    }


    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.adtPrimary_500)

        // Counts down 10 seconds in the description text, then returns to the main screen
        countdownTimerUtils?.displayTimeInTextView(binding?.textViewDescription2, R.string.sos_resolved_description_2, 10) {

            viewModel.onMainScreenClicked()
        }
    }


    override fun onPause() {
        super.onPause()

        // Cancelling stops a paused screen from reaching the main-screen callback.
        countdownTimerUtils?.cancel()
    }
}
