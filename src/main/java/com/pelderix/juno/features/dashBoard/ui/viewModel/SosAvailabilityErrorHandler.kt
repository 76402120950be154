/*
 * On an availability error, it ignores the error and re-applies the current value of the SOS
 * feature availability flow to the view model.
 */
package com.pelderix.juno.features.dashBoard.ui.viewModel

import com.pelderix.sdk.sos.model.ADTError

private class SosAvailabilityErrorHandler(
    private val viewModel: NewDashboardViewModel
) : (ADTError) -> Unit {

    override fun invoke(error: ADTError) {
        viewModel.sosAvailabilityServiceUpdate(viewModel.sos.getFeatureAvailabilityFlow().value)
    }
}
