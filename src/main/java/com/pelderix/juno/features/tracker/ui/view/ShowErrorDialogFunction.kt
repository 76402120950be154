package com.pelderix.juno.features.tracker.ui.view

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to TrackerFragment.onShowErrorDialog; the name and signature strings must match
 * that method. Nulls in the last three arguments pass through unchanged.
 */
internal class ShowErrorDialogFunction(
    receiver: Any
) : FunctionReferenceImpl(4, receiver, TrackerFragment::class.java, "onShowErrorDialog", "onShowErrorDialog(Ljava/lang/String;Ljava/lang/Integer;Ljava/lang/Integer;Lkotlin/jvm/functions/Function0;)V", 0),
    Function4<String, Int?, Int?, Function0<Unit>?, Any?> {
    public override fun invoke(
        p0: String,
        p1: Int?,
        p2: Int?,
        p3: Function0<Unit>?
    ) {
        val trackerFragment = receiver as TrackerFragment
        trackerFragment.onShowErrorDialog(
            p0,
            p1,
            p2,
            p3
        )
    }
}
