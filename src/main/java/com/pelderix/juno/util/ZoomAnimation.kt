package com.pelderix.juno.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * Zoom state is shared by every caller, so only one zoom runs at a time and zoomOut returns to the
 * bounds of the most recent zoomIn.
 */
object ZoomAnimation {

    // Hold a reference to the current animator, so that it can be canceled midway.
    private var currentAnimator: Animator? = null

    // Animation duration, in milliseconds.
    private const val ANIMATION_DURATION: Long = 250

    // Bounds and scale of the zoom, kept so that zoomOut can return to the starting position.
    private var startBounds = RectF()
    private var finalBounds = RectF()
    /**
     * Stays 0 until zoomIn runs, so zoomOut expects a zoomIn to have happened first.
     */
    private var startScale = 0f

    /**
     * Expands expandedView from the thumbnail's on-screen rectangle to fill expandedViewContainer,
     * canceling any zoom still running.
     */
    fun zoomIn(thumbView: View, expandedView: View, expandedViewContainer: View) {
        // If there's an animation in progress, cancel it immediately and proceed with this one.
        currentAnimator?.cancel()

        // Calculate the starting and ending bounds for the zoomed-in image. This step
        // involves lots of math. Yay, math.
        val startBoundsInt = Rect()
        val finalBoundsInt = Rect()
        val globalOffset = Point()

        // The start bounds are the global visible rectangle of the thumbnail, and the
        // final bounds are the global visible rectangle of the container view. Also
        // set the container view's offset as the origin for the bounds, since that's
        // the origin for the positioning animation properties (X, Y).
        thumbView.getGlobalVisibleRect(startBoundsInt)
        expandedViewContainer.getGlobalVisibleRect(finalBoundsInt, globalOffset)
        startBoundsInt.offset(-globalOffset.x, -globalOffset.y)
        // For example, a thumbnail at global (100, 300) in a container at global (0, 200) starts
        // at (100, 100).
        finalBoundsInt.offset(-globalOffset.x, -globalOffset.y)

        startBounds = RectF(startBoundsInt)
        finalBounds = RectF(finalBoundsInt)

        // Adjust the start bounds to be the same aspect ratio as the final bounds using the
        // "center crop" technique. This prevents undesirable stretching during the animation.
        // Also calculate the start scaling factor (the end scaling factor is always 1.0).
        if ((finalBounds.width() / finalBounds.height() > startBounds.width() / startBounds.height())) {
            // Extend start bounds horizontally
            startScale = startBounds.height() / finalBounds.height()
            val startWidth: Float = startScale * finalBounds.width()
            val deltaWidth: Float = (startWidth - startBounds.width()) / 2
            // toInt truncates each delta, so the extended edges can fall up to a pixel short of
            // the exact value.
            startBounds.left -= deltaWidth.toInt()
            startBounds.right += deltaWidth.toInt()
        } else {
            // Extend start bounds vertically
            startScale = startBounds.width() / finalBounds.width()
            // For example, a 200x200 thumbnail and a 1080x1920 container give startScale 200/1080
            // ≈ 0.185, startHeight ≈ 355.6 and deltaHeight ≈ 77.8, so top and bottom each move out
            // by 77.
            val startHeight: Float = startScale * finalBounds.height()
            val deltaHeight: Float = (startHeight - startBounds.height()) / 2
            startBounds.top -= deltaHeight.toInt()
            startBounds.bottom += deltaHeight.toInt()
        }

        // This runs after the cancel above, so a canceled zoomOut's cancel callback cannot undo
        // these visibilities.
        thumbView.visibility = View.INVISIBLE
        expandedView.visibility = View.VISIBLE

        // Set the pivot point for SCALE_X and SCALE_Y transformations to the top-left corner of
        // the zoomed-in view (the default is the center of the view).
        expandedView.pivotX = 0f
        // With a top-left pivot, the X and Y values are where the scaled view's corner sits, so it
        // lines up with startBounds.left/top at startScale.
        expandedView.pivotY = 0f

        // Construct and run the parallel animation of the four translation and scale properties (X, Y, SCALE_X, and SCALE_Y).
        currentAnimator = AnimatorSet().apply {
            play(
                ObjectAnimator.ofFloat(
                    expandedView,
                    View.X,
                    startBounds.left,
                    finalBounds.left
                )
            ).apply {
                with(ObjectAnimator.ofFloat(expandedView, View.Y, startBounds.top, finalBounds.top))
                with(ObjectAnimator.ofFloat(expandedView, View.SCALE_X, startScale, 1f))
                with(ObjectAnimator.ofFloat(expandedView, View.SCALE_Y, startScale, 1f))
            }
            duration = ANIMATION_DURATION
            interpolator = DecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // cancel() runs these callbacks before the caller assigns the next animator,
                    // so they never clear its replacement.
                    currentAnimator = null
                }

                override fun onAnimationCancel(animation: Animator) {
                    currentAnimator = null
                }
            })
            start()
        }
    }

    /**
     * Shrinks expandedView back onto the thumbnail bounds saved by zoomIn, then hides it.
     */
    fun zoomOut(thumbView: View, expandedView: View) {
        // If there's an animation in progress, cancel it immediately and proceed with this one.
        currentAnimator?.cancel()

        // Animate the four positioning/sizing properties in parallel, back to their original values.
        currentAnimator = AnimatorSet().apply {
            // Single-value animators start from each property's current value, so a zoomOut that
            // interrupts a zoomIn reverses from mid-flight without a jump.
            play(ObjectAnimator.ofFloat(expandedView, View.X, startBounds.left)).apply {
                with(ObjectAnimator.ofFloat(expandedView, View.Y, startBounds.top))
                with(ObjectAnimator.ofFloat(expandedView, View.SCALE_X, startScale))
                with(ObjectAnimator.ofFloat(expandedView, View.SCALE_Y, startScale))
            }
            duration = ANIMATION_DURATION
            interpolator = DecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    thumbView.visibility = View.VISIBLE
                    expandedView.visibility = View.GONE
                    currentAnimator = null
                }

                // Visibility is restored on cancel as well, so an interrupted zoomOut never leaves
                // both views hidden.
                override fun onAnimationCancel(animation: Animator) {
                    thumbView.visibility = View.VISIBLE
                    expandedView.visibility = View.GONE
                    currentAnimator = null
                }
            })
            start()
        }
    }
}
