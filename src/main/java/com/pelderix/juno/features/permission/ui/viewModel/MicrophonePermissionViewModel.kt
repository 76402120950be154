/*
 * Forwards the microphone permission screen's actions to the navigation coordinator: going back,
 * finishing phrase setup on close, opening app settings and reporting a granted audio permission.
 */
package com.pelderix.juno.features.permission.ui.viewModel

import androidx.lifecycle.ViewModel
import com.pelderix.juno.services.navigation.NavCoordinator

class MicrophonePermissionViewModel(
    private val coordinator: NavCoordinator
) : ViewModel() {

    fun onBackClicked() {
        coordinator.back()
    }

    fun onCloseClicked() {
        coordinator.settingUpPhraseDone()
    }

    fun onOpenSettings() {
        coordinator.openAppSettings()
    }

    fun recordAudioPermissionGranted() {
        coordinator.recordAudioPermissionGranted()
    }
}
