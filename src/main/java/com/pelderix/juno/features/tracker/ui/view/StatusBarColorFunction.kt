package com.pelderix.juno.features.tracker.ui.view

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to onUpdateStatusBarColor; the color int is forwarded unchanged. Receiver must
 * be a TrackerFragment.
 */
internal class StatusBarColorFunction(
    receiver: Any
) : FunctionReferenceImpl(1, receiver, TrackerFragment::class.java, "onUpdateStatusBarColor", "onUpdateStatusBarColor(I)V", 0),
    Function1<Int, Any?> {
    public override fun invoke(color: Int) {
        val trackerFragment = receiver as TrackerFragment
        trackerFragment.onUpdateStatusBarColor(color)
    }
}
