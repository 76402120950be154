/*
 * Shows a data-bound screen wired to VideoUserIsOkViewModel, where the layout reads the view model
 * and observes its LiveData through this fragment's lifecycle. Each time the fragment resumes, a
 * new CountDownTimerUtils counts down from 10 in the first description text and calls
 * viewModel.onCountdownFinished when it ends. Pausing cancels that timer, so the callback cannot
 * fire while the screen is not resumed.
 */
package com.pelderix.juno.features.video.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.VideoUserIsOkFragmentBinding
import com.pelderix.juno.features.video.viewModel.VideoUserIsOkViewModel
import com.pelderix.juno.util.CountDownTimerUtils
import com.pelderix.juno.util.StatusBarColorUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

class VideoUserIsOkFragment : Fragment() {
    private val viewModel: VideoUserIsOkViewModel by viewModel()
    /**
     * Stays null until onCreateView inflates the layout, so every access goes through safe calls.
     */
    private var binding: VideoUserIsOkFragmentBinding? = null
    private var countdownUtils: CountDownTimerUtils? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.video_user_is_ok_fragment, container, false
        )
        binding?.viewModel = viewModel
        // Without a lifecycle owner, LiveData bound in the layout would never update the views.
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView has set binding, so the views whose margins change already
        // exist.
        updateLayoutForSmallPhones()
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.white)
        // A fresh timer is built on every resume because onPause cancels the old one, so pausing
        // and then resuming restarts the countdown at 10.
        countdownUtils = CountDownTimerUtils()
        countdownUtils?.displayTimeInTextView(
            binding?.textViewDescription1, R.string.video_user_is_ok_description_1,
            10, viewModel::onCountdownFinished
        )
    }

    override fun onPause() {
        super.onPause()
        countdownUtils?.cancel()
    }

    private fun updateLayoutForSmallPhones() {
        // On low-density screens, shrink the top margins of the image and the second description.
        if (resources.displayMetrics.density <= 1.5f) {
            val imageLayoutParams: ConstraintLayout.LayoutParams? =
                binding?.videoUserIsOkImage?.layoutParams as ConstraintLayout.LayoutParams?
            imageLayoutParams?.topMargin = resources.getDimension(R.dimen.margin_8).toInt()
            binding?.videoUserIsOkImage?.layoutParams = imageLayoutParams
            val description2LayoutParams: ConstraintLayout.LayoutParams? =
                binding?.textViewDescription2?.layoutParams as ConstraintLayout.LayoutParams?
            description2LayoutParams?.topMargin = resources.getDimension(R.dimen.margin_8).toInt()
            binding?.textViewDescription2?.layoutParams = description2LayoutParams
        }
    }


}
