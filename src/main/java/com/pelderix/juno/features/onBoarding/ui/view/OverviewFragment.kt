package com.pelderix.juno.features.onBoarding.ui.view

import android.animation.Animator
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.transition.TransitionInflater
import com.pelderix.juno.R
import com.pelderix.juno.databinding.OverviewFragmentBinding
import com.pelderix.juno.features.onBoarding.ui.viewModel.OverviewViewModel
import com.pelderix.juno.features.onBoarding.ui.viewModel.WelcomeViewModel
import com.pelderix.juno.services.navigation.WelcomeFlow
import com.pelderix.juno.util.SimpleAnimatorListener
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.setFocus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@SuppressLint("LogNotTimber")
class OverviewFragment : Fragment() {

    companion object {

        private const val TAG = "OverviewFragment"
    }

    private val viewModel: OverviewViewModel by viewModel()

    private val welcomeFlow: WelcomeFlow by inject()

    private var binding: OverviewFragmentBinding? = null


    private val gestureDetector =
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                if (e1 != null && e2 != null) {
                    // Only the first matching branch runs, in the order up, right, down, left, so
                    // a diagonal fling 60 px up and 80 px left counts as a swipe up and goes back.
                    when {
                        // Each threshold is 50 raw pixels of travel along one axis.
                        e1.y - e2.y > 50 ->
                            /** Swipe up */
                            viewModel.previousPage()
                        e2.x - e1.x > 50 ->
                            /** Swipe right */
                            viewModel.previousPage()
                        e2.y - e1.y > 50 ->
                            /** Swipe down */
                            viewModel.nextPage()
                        e1.x - e2.x > 50 ->
                            /** Swipe left */
                            viewModel.nextPage()
                    }
                }
                // Returns true even when no branch matched, so every fling is consumed.
                return true
            }

            // The touch listener returns this result for ACTION_DOWN, and returning false would
            // stop later events of the gesture from reaching the detector, so onFling would never
            // fire.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }
        })

    private val animationRepeatListener = object : SimpleAnimatorListener() {

        // This throws if currentPage has no value, so a page must be set before the animation
        // first repeats.
        override fun onAnimationRepeat(animation: Animator) {
            super.onAnimationRepeat(animation)
            binding?.overviewAnimation?.let {
                /**
                 * After the animation completed playing first time,
                 * set the loop frames so that it could be repeated continuously.
                 */
                it.setMinAndMaxFrame(
                    viewModel
                        .getPages()[viewModel.currentPage.value!!]
                        .animationMarkers
                        .startLoop,
                    viewModel
                        .getPages()[viewModel.currentPage.value!!]
                        .animationMarkers
                        .endLoop,
                    false
                )
            }
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.overview_fragment, null, false)

        /**
         * Set the method to observe events from viewModel.
         */

        with(viewModel) {
            // The view model calls back with true to go straight to the welcome screen, or with
            // false to play the closing animation first.
            onShowWelcome = ::onShowWelcome
        }

        /**
         * Inflate transitions to ensure smooth transition between fragments
         * through a shared element.
         */
        inflateTransitionForSharedElements()

        /**
         * Set up the swipe gesture detection on the container.
         *
         * The swipe gesture will result in transition to the next or
         * previous step of the onboarding flow. The gesture for
         * moving to the next step will be a swipe to left or down,
         * and the gesture for moving to the previous step will be a
         * swipe to right or up.
         */
        binding?.container?.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
        }

        binding?.let {
            it.viewModel = viewModel
            it.lifecycleOwner = this
        }

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /**
         * Check if the size of the screen needs smaller UI
         * if yes then change the view parameters programatically
         */
        updateLayoutForSmallDevices()

        /**
         * Keep looping the current page's part of the animation on every repeat.
         */
        binding?.overviewAnimation?.addAnimatorListener(animationRepeatListener)

        /**
         * Observe the current page and set the appropriate static content for the page.
         */
        viewModel.currentPage.observe(viewLifecycleOwner, { page ->

            /**
             * Along with the page change, also change the frames for the animation to the start
             * and end markers associated with the page
             */

            binding?.overviewAnimation?.setMinAndMaxFrame(
                viewModel.getPages()[page].animationMarkers.start,
                viewModel.getPages()[page].animationMarkers.end,
                false
            )

            /**
             * Resize the background image height if required
             */
            updateBackgroundImageHeight(page)

            /**
             * Move accessibility focus to the title after a short delay
             */
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    // Runs 500 ms later, possibly after onDestroyView, and the safe call makes it
                    // do nothing once binding is null.
                    binding?.textViewOverviewTitle?.setFocus()
                }, 500
            )
        })
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the status bar colour is restored when returning to this screen.
        StatusBarColorUtil.setStatusBarColor(this, R.color.white)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Every later access uses safe calls, so after this they do nothing.
        binding = null
    }


    /**
     * We need to make a change in UI in case the screen is too small
     *
     */
    private fun updateLayoutForSmallDevices() {
        // Covers densities up to 1.5, which includes mdpi at 1.0 and hdpi at 1.5.
        if (resources.displayMetrics.density <= 1.5) {
            val layoutparamsDescription = (binding?.textViewOverviewDescription?.layoutParams
                    as ConstraintLayout.LayoutParams?)?.apply {
                // getDimension already returns pixels, and toInt truncates the fraction.
                leftMargin = resources.getDimension(R.dimen.margin_16).toInt()
                rightMargin = resources.getDimension(R.dimen.margin_16).toInt()
            }

            /**
             * On small screens, reduce the size of the description text
             */
            binding?.textViewOverviewDescription?.layoutParams = layoutparamsDescription
            // The size is in pixels because getDimension has already scaled it; a scaled unit here
            // would scale it twice.
            binding?.textViewOverviewDescription?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textSize_12)
            )

            val layoutParamsTitle =
                (binding?.textViewOverviewTitle?.layoutParams as ConstraintLayout.LayoutParams?)?.apply {
                    topMargin = 0
                }
            binding?.textViewOverviewTitle?.layoutParams = layoutParamsTitle
            binding?.textViewOverviewTitle?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textSize_18)
            )

        }
    }

    /**
     * Page index 3 gets a background 70% of the container height, and every other page gets 80%.
     */
    private fun updateBackgroundImageHeight(integer: Int?) {
        val mainContainerConstraintLayout: ConstraintLayout? =
            binding?.mainContainer

        val mainContainerConstraintSet = ConstraintSet()
        // Cloning copies the current constraints, so applyTo changes only the background's percent
        // height.
        mainContainerConstraintSet.clone(mainContainerConstraintLayout)
        mainContainerConstraintSet.constrainPercentHeight(
            R.id.imageViewBackground,
            if (integer == 3) 0.7f
            else 0.8f
        )
        mainContainerConstraintSet.applyTo(mainContainerConstraintLayout)
    }


    private fun onShowWelcome(show: Boolean) {
        if (show) {
            /**
             * Move to the welcome screen with the shared element.
             */
            welcomeFlow.welcomeUser(WelcomeViewModel.States.WELCOME, binding?.buttonSharedElement)
        } else {
            /**
             * Play the closing part of the animation once,
             * then move to the welcome screen when it ends
             */
            binding?.overviewAnimation?.run {
                // Dropping the repeat listener keeps onAnimationRepeat from switching the frames
                // back to the page loop while the closing part plays.
                removeAllAnimatorListeners()
                setMinAndMaxFrame("LastLoopEnd", "EndAnimation", false)
                // With zero repeats the animation plays once, so onAnimationEnd fires and
                // navigation happens.
                repeatCount = 0

                addAnimatorListener(object : SimpleAnimatorListener() {

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        welcomeFlow.welcomeUser(
                            WelcomeViewModel.States.WELCOME,
                            binding?.buttonSharedElement
                        )
                    }
                })
            }
        }
    }

    private fun inflateTransitionForSharedElements() {
        val inflater = TransitionInflater.from(requireContext())
        // The same transition is used for entering and returning, so the shared element animates
        // the same way in both directions.
        sharedElementEnterTransition = inflater.inflateTransition(
            R.transition.change_bounds_transform_clip_bounds
        )
        sharedElementReturnTransition = inflater.inflateTransition(
            R.transition.change_bounds_transform_clip_bounds
        )
    }
}
