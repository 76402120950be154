/*
 * Subclasses override only the animator callbacks they need and all others ignore their events;
 * @Keep stops code shrinking from removing it.
 */
package com.pelderix.juno.util

import android.animation.Animator
import androidx.annotation.Keep

/** A simple do-nothing implementation of [Animator.AnimatorListener] */
@Keep
open class SimpleAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {}
}
