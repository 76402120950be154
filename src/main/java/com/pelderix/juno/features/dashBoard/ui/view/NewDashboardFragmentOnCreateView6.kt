/*
 * Adapts the fragment's onShowAlerterNotification to a no-argument function value that calls it on
 * the bound receiver.
 */
package com.pelderix.juno.features.dashBoard.ui.view

import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("FunctionName", "ClassName")
internal class `NewDashboardFragment$onCreateView$6`(
    receiver: Any?
) : FunctionReferenceImpl(0, receiver, NewDashboardFragment::class.java, "onShowAlerterNotification", "onShowAlerterNotification()V", 0), Function0<Any?> {
    /**
     * The receiver must be a NewDashboardFragment, or the cast throws ClassCastException.
     */
    override fun invoke() {
        (receiver as NewDashboardFragment).onShowAlerterNotification()
    }
}
