/*
 * Adapts the fragment's onShowErrorDialogWithResource to a three-argument function value: two ints
 * and an optional callback.
 */
package com.pelderix.juno.features.dashBoard.ui.view

import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("FunctionName", "ClassName")
internal class `NewDashboardFragment$onCreateView$9`(
    receiver: Any?
) : FunctionReferenceImpl(3, receiver, NewDashboardFragment::class.java, "onShowErrorDialogWithResource", "onShowErrorDialogWithResource(IILkotlin/jvm/functions/Function0;)V", 0), Function3<Int, Int, Function0<Unit>?, Any?> {
    /**
     * The nullable callback is passed through as is, so a null means the dialog gets no callback
     * from here.
     */
    override fun invoke(p1: Int, p2: Int, p3: Function0<Unit>?) {
        (receiver as NewDashboardFragment).onShowErrorDialogWithResource(p1, p2, p3)
    }
}
