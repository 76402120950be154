/*
 * Lets the fragment's hibernation info dialog be opened through a () -> Unit callback.
 */
package com.pelderix.juno.features.dashBoard.ui.view

// Delegates to NewDashboardFragment.onShowHibernationInfoDialog
internal class OnShowHibernationInfoDialogRef(private val fragment: NewDashboardFragment) : () -> Unit {
    override fun invoke() = fragment.onShowHibernationInfoDialog()
}
