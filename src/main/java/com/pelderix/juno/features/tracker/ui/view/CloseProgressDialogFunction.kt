package com.pelderix.juno.features.tracker.ui.view

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to TrackerFragment.onCloseProgressDialog; receiver must be a TrackerFragment or
 * invoke throws ClassCastException.
 */
internal class CloseProgressDialogFunction(
    receiver: Any
) : FunctionReferenceImpl(0, receiver, TrackerFragment::class.java, "onCloseProgressDialog", "onCloseProgressDialog()V", 0),
    Function0<Any?> {
    public override fun invoke() {
        val trackerFragment = receiver as TrackerFragment
        trackerFragment.onCloseProgressDialog()
    }
}
