/*
 * Runs view animations for a progress bar, an agent image and small indicator views. The progress
 * helpers split one fill into two stages: startProgressAnimation fills 0 to 90 over two seconds,
 * and finishProgressAnimation fills 90 to 100 over half a second. Each stage runs its callback
 * when its animator ends. applyAgentAnimation fades, shrinks and moves the agent image to a
 * density-dependent spot above the mic-off image, and reverseAgentAnimation returns alpha, scale
 * and translation to their defaults.
 */
package com.pelderix.juno.util

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.res.Resources
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import com.pelderix.juno.R

@JvmName("startProgressAnimation")
fun startProgressAnimation(
    progressBar: ProgressBar,
    callback: () -> Unit
) {
    val scalingAnimation = ObjectAnimator.ofInt(
        progressBar,
        "progress",
        0,
        90
    )
    scalingAnimation.duration = 2000
    scalingAnimation.start()
    // onAnimationEnd also fires when the animator is cancelled, so callback runs in that case too.
    scalingAnimation.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            callback.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) {}
    })
}

@JvmName("finishProgressAnimation")
fun finishProgressAnimation(
    progressBar: ProgressBar,
    callback: () -> Unit
) {
    val scalingAnimation = ObjectAnimator.ofInt(
        progressBar,
        "progress",
        90,
        100
    )
    scalingAnimation.duration = 500
    scalingAnimation.start()
    scalingAnimation.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            callback.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) {}
    })
}

@JvmName("reverseAgentAnimation")
fun reverseAgentAnimation(agentView: ImageView) {
    // The y() call in applyAgentAnimation works through translationY, so resetting translationY to
    // 0 returns the view to its laid-out position.
    agentView.animate()?.alpha(1.0f)?.scaleX(1.0f)?.scaleY(1.0f)?.translationY(0f)
}

@JvmName("applyAgentAnimation")
fun applyAgentAnimation(agentView: ImageView, micOffView: ImageView) {
    val res = agentView.context.resources
    var scaleValue = getScaleValue(res)
    agentView.animate()?.alpha(0.5f)?.scaleX(scaleValue)?.scaleY(scaleValue)?.y(getYValue(res, micOffView, agentView))
}

private fun getYValue(
    res: Resources,
    micOffView: ImageView,
    agentView: ImageView
): Float {
    // Lower-density screens use a smaller offset above the mic-off view
    if (res.displayMetrics.density <= 1.5f) {
        // Example at density 1.5, with mic-off y 800, mic-off height 120 and agent height 200: 800
        // - 30 - 100 = 670. The heights are Ints, so the divisions truncate.
        return (micOffView.y - (micOffView.height / 4) - ((agentView.height / 2)))
    } else {
        // Same inputs at a higher density: 800 - 60 - 100 = 640. The image sits a quarter of the
        // mic-off height higher than in the low-density branch.
        return (micOffView.y - (micOffView.height / 2) - ((agentView.height / 2)))
    }
}

/**
 * Uses the same density boundary as getYValue: density 1.5 or below gives 0.4, and density 2.0,
 * for example, gives 0.5.
 */
private fun getScaleValue(res: Resources): Float {
    return when {
        res.displayMetrics.density <= 1.5f -> {
            0.4f
        }

        else -> {
            0.5f
        }
    }
}

@JvmName("applyAlphaAnimation")
fun View.applyAlphaAnimation(
    startAlphaValue: Float,
    endAlphaValue: Float
) {
    val alphaAnim =
        ObjectAnimator.ofFloat(
            this, "alpha", startAlphaValue,
            endAlphaValue
        )
    // Pulses between the two alpha values without ending on its own, taking one second in each
    // direction.
    alphaAnim?.apply {
        repeatCount = ObjectAnimator.INFINITE
        repeatMode = ObjectAnimator.REVERSE
        duration = 1000
        start()
    }
}

@JvmName("animateChevronRotation")
fun View.animateChevronRotation(isReadMoreExpanded: Boolean) {
    val fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_1)
    // repeatCount counts extra runs after the first, so 2 plays the animation three times, while
    // the expanded state keeps it repeating.
    if (isReadMoreExpanded) {
        fadeInAnimation.repeatCount = Animation.INFINITE
    } else {
        fadeInAnimation.repeatCount = 2
    }
    this.startAnimation(fadeInAnimation)
}
