/*
 * Lets the fragment's progress dialog be shown through a () -> Unit callback.
 */
package com.pelderix.juno.features.dashBoard.ui.view

// Delegates to NewDashboardFragment.onShowProgressDialog
internal class OnShowProgressDialogRef(private val fragment: NewDashboardFragment) : () -> Unit {
    override fun invoke() = fragment.onShowProgressDialog()
}
