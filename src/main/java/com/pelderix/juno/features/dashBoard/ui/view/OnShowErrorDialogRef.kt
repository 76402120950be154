/*
 * Forwards the nullable message, the integer and the optional callback unchanged, leaving null
 * handling to the fragment.
 */
package com.pelderix.juno.features.dashBoard.ui.view

// Delegates to NewDashboardFragment.onShowErrorDialog
internal class OnShowErrorDialogRef(private val fragment: NewDashboardFragment) : (String?, Int, (() -> Unit)?) -> Unit {
    override fun invoke(p1: String?, p2: Int, p3: (() -> Unit)?) = fragment.onShowErrorDialog(p1, p2, p3)
}
