/*
 * Lets the fragment's progress-dialog dismissal be passed as a () -> Unit callback that keeps the
 * fragment referenced.
 */
package com.pelderix.juno.features.dashBoard.ui.view

// Delegates to NewDashboardFragment.onDismissProgressDialog
internal class OnDismissProgressDialogRef(private val fragment: NewDashboardFragment) : () -> Unit {
    override fun invoke() = fragment.onDismissProgressDialog()
}
