/*
 * Lets the fragment's successful check-in display be triggered through a () -> Unit callback.
 */
package com.pelderix.juno.features.dashBoard.ui.view

// Delegates to NewDashboardFragment.onShowSuccessfulCheckIn
internal class OnShowSuccessfulCheckInRef(private val fragment: NewDashboardFragment) : () -> Unit {
    override fun invoke() = fragment.onShowSuccessfulCheckIn()
}
