package com.pelderix.juno.features.tracker.ui.view

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to TrackerFragment.onShowProgressDialog; receiver must be a TrackerFragment or
 * invoke throws ClassCastException.
 */
internal class ShowProgressDialogFunction(
    receiver: Any
) : FunctionReferenceImpl(0, receiver, TrackerFragment::class.java, "onShowProgressDialog", "onShowProgressDialog()V", 0),
    Function0<Any?> {
    public override fun invoke() {
        val trackerFragment = receiver as TrackerFragment
        trackerFragment.onShowProgressDialog()
    }
}
