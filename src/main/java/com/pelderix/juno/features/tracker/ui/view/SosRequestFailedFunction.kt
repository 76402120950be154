package com.pelderix.juno.features.tracker.ui.view

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to TrackerFragment.onSOSRequestFailed; receiver must be a TrackerFragment or
 * invoke throws ClassCastException.
 */
internal class SosRequestFailedFunction(
    receiver: Any
) : FunctionReferenceImpl(0, receiver, TrackerFragment::class.java, "onSOSRequestFailed", "onSOSRequestFailed()V", 0),
    Function0<Any?> {
    public override fun invoke() {
        val trackerFragment = receiver as TrackerFragment
        trackerFragment.onSOSRequestFailed()
    }
}
