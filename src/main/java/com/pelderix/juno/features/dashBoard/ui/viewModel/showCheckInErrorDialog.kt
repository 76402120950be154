/*
 * Dismisses the progress dialog, then shows the error's message in an error dialog.
 */
package com.pelderix.juno.features.dashBoard.ui.viewModel

import com.pelderix.juno.R
import com.pelderix.sdk.sos.model.ADTError

fun NewDashboardViewModel.showCheckInErrorDialog(error: ADTError) {
    onDismissProgressDialog?.invoke()
    onShowErrorDialog?.invoke(error.message, R.string.close_dialog, null)
}
