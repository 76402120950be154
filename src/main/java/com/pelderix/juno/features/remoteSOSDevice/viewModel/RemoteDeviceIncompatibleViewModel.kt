/*
 * Handles the incompatible-remote screen: closing calls finishUpdate(false) on the remote SOS
 * device flow, and the feedback button opens a fixed form address in the coordinator's web view.
 */
package com.pelderix.juno.features.remoteSOSDevice.viewModel

import androidx.lifecycle.ViewModel
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.RemoteSOSDeviceFlow

class RemoteDeviceIncompatibleViewModel(
    private val remoteSOSDeviceFlow: RemoteSOSDeviceFlow,
    private val coordinator: NavCoordinator
): ViewModel() {

    fun onCloseClicked() {
        remoteSOSDeviceFlow.finishUpdate(false)
    }

    fun onSendFeedbackClicked() {
        coordinator.webView("https://forms.office.com/Pages/ResponsePage.aspx?id=FEEDBACK_FORM_ID")
    }
}
