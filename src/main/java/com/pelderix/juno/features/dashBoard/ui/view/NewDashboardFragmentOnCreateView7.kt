/*
 * Adapts the fragment's onUpdateStatusBarColor to a one-argument function value for the bound
 * receiver.
 */
package com.pelderix.juno.features.dashBoard.ui.view

import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("FunctionName", "ClassName")
internal class `NewDashboardFragment$onCreateView$7`(
    receiver: Any?
) : FunctionReferenceImpl(1, receiver, NewDashboardFragment::class.java, "onUpdateStatusBarColor", "onUpdateStatusBarColor(I)V", 0), Function1<Int, Any?> {
    /**
     * The colour int is forwarded unchanged, and the arity 1 passed to the base matches this
     * single parameter.
     */
    override fun invoke(p0: Int) {
        (receiver as NewDashboardFragment).onUpdateStatusBarColor(p0)
    }
}
