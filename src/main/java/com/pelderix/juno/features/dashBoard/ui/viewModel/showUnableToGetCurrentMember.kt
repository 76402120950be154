/*
 * Dismisses the progress dialog, then shows a fixed error text taken from string resources.
 */
package com.pelderix.juno.features.dashBoard.ui.viewModel

import com.pelderix.juno.R

fun NewDashboardViewModel.showUnableToGetCurrentMember() {
    onDismissProgressDialog?.invoke()
    onShowErrorWithResource?.invoke(
        R.string.unable_to_get_current_member,
        R.string.close_dialog,
        null
    )
}
