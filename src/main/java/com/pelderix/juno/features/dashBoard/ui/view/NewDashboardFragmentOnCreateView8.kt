/*
 * Adapts the fragment's onHideRefreshSpinner to a no-argument function value for the bound
 * receiver.
 */
package com.pelderix.juno.features.dashBoard.ui.view

import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("FunctionName", "ClassName")
internal class `NewDashboardFragment$onCreateView$8`(
    receiver: Any?
) : FunctionReferenceImpl(0, receiver, NewDashboardFragment::class.java, "onHideRefreshSpinner", "onHideRefreshSpinner()V", 0), Function0<Any?> {
    /**
     * Returns Unit, since the target returns void per its recorded signature.
     */
    override fun invoke() {
        (receiver as NewDashboardFragment).onHideRefreshSpinner()
    }
}
