/*
 * Shows the onboarding welcome screen, logs a screen view, and sets the view model's starting
 * state from the fragment's arguments. The view model calls back into onShowOverView, which
 * shrinks the welcome image and, once that animation ends, hands the shared-element button to the
 * welcome flow. The binding exists only between onCreateView and onDestroyView, so every later use
 * goes through a null-safe call.
 */
package com.pelderix.juno.features.onBoarding.ui.view

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.transition.TransitionInflater
import com.pelderix.juno.R
import com.pelderix.juno.databinding.WelcomeFragmentBinding
import com.pelderix.juno.features.onBoarding.ui.viewModel.WelcomeViewModel
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.services.navigation.WelcomeFlow
import com.pelderix.juno.util.SimpleAnimatorListener
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.setFocus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class WelcomeFragment : Fragment() {

    private val viewModel: WelcomeViewModel by viewModel()
    private val analyticsServiceContainer: AnalyticsServiceContainer by inject()
    private val welcomeFlow: WelcomeFlow by inject()
    /**
     * Nullable because onDestroyView clears it while the fragment itself can live on.
     */
    private var binding: WelcomeFragmentBinding? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        analyticsServiceContainer.track(
            AnalyticsEvent.ScreenViewed(
                step = Steps.WELCOME
            )
        )
        // Inflated with no parent and attachToRoot false, because the fragment framework attaches
        // the returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.welcome_fragment, null, false)
        // Read as an enum constant name; with no argument it falls back to WELCOME, but a string
        // matching no constant makes enumValueOf throw IllegalArgumentException.
        viewModel.updateState(
            enumValueOf<WelcomeViewModel.States>(
                arguments?.getString("WELCOME_SCREEN_STATE", WelcomeViewModel.States.WELCOME.name)!!
            )
        )
        // The view model invokes this function reference to start the overview transition.
        viewModel.onShowOverview = ::onShowOverView
        inflateTransitionForSharedElements()
        binding?.viewModel = viewModel
        // Lets LiveData-bound expressions in the layout update while this fragment is active.
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the WELCOME state moves the image; other states keep the inflated layout.
        if (viewModel.getCurrentState().value == WelcomeViewModel.States.WELCOME) {
            updateLayout()
        }
        binding?.imageViewSoSecure?.apply { setFocus() }
    }

    override fun onResume() {
        super.onResume()

        // Set on every resume so the status bar colour is restored when returning from another
        // screen.
        StatusBarColorUtil.setStatusBarColor(this, R.color.adtPrimary_500)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun onShowOverView() {
        // Scales the image to zero and fades it to half opacity over 250 ms; navigation waits for
        // onAnimationEnd so the shrink finishes before the shared-element transition starts.
        binding?.imageViewWelcomeImage1?.animate()
            ?.scaleX(0F)
            ?.scaleY(0F)
            ?.alpha(0.5F)
            ?.setDuration(250)
            ?.setListener(
                object : SimpleAnimatorListener() {
                    override fun onAnimationEnd(animator: Animator) {
                        super.onAnimationEnd(animator)
                        // If the view was destroyed before the animation ended, the binding is
                        // null and navigation is skipped.
                        binding?.buttonSharedElement?.let {
                            welcomeFlow.overview(it)
                        }
                    }
                }
            )
    }

    private fun inflateTransitionForSharedElements() {
        TransitionInflater.from(requireContext()).apply {
            sharedElementEnterTransition = inflateTransition(R.transition.change_bounds_transform_clip_bounds)
            sharedElementReturnTransition = inflateTransition(R.transition.change_bounds_transform_clip_bounds)
        }
    }

    // Pins the welcome image to the bottom of the container at its wrapped size.
    private fun updateLayout() {
        val mainContainer = binding?.mainContainer
        val constraintSet = ConstraintSet().apply {
            // Copies the container's current constraints first, so applyTo changes only the
            // image's bottom anchor and size.
            clone(mainContainer)
            connect(
                R.id.imageViewWelcomeImage1,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            constrainWidth(R.id.imageViewWelcomeImage1, ConstraintSet.WRAP_CONTENT)
            constrainHeight(R.id.imageViewWelcomeImage1, ConstraintSet.WRAP_CONTENT)
        }
        constraintSet.applyTo(mainContainer)
    }
}
