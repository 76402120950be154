package com.pelderix.juno.features.dashBoard.ui.view

// Delegates to NewDashboardFragment.onShowLoadingSubscriptionErrorDialog with a non-null callback.
internal class OnShowLoadingSubscriptionErrorDialogRef(private val fragment: NewDashboardFragment) : (() -> Unit) -> Unit {
    /**
     * The retry callback is forwarded unchanged; its type makes it non-null.
     */
    override fun invoke(p0: () -> Unit) = fragment.onShowLoadingSubscriptionErrorDialog(p0)
}
