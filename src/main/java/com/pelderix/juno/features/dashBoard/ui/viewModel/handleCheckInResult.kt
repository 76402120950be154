/*
 * Dismisses the progress dialog, then shows the error's message, or runs the success callback when
 * the error is null; callbacks that are not set are skipped.
 */
package com.pelderix.juno.features.dashBoard.ui.viewModel

import com.pelderix.juno.R
import com.pelderix.sdk.sos.model.ADTError

fun NewDashboardViewModel.handleCheckInResult(error: ADTError?) {
    onDismissProgressDialog?.invoke()
    if (error != null) {
        onShowErrorDialog?.invoke(error.message, R.string.close_dialog, null)
    } else {
        onShowSuccessfulCheckIn?.invoke()
    }
}
