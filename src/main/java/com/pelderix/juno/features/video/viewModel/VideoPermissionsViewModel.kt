/*
 * Backs the video permissions screen. updateScreen copies the camera and audio results into
 * LiveData, and once both are granted it clears the saved never-ask-again flags and reports the
 * grant to the coordinator.
 */
package com.pelderix.juno.features.video.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.VideoFlow

class VideoPermissionsViewModel(
    private val appRepo: AppContext,
    private val videoFlow: VideoFlow,
    private val coordinator: NavCoordinator,
) : ViewModel() {

    var isRecordAudioPermissionGranted = MutableLiveData(false)
    var isCameraPermissionGranted = MutableLiveData(false)

    fun onCloseClicked() {
        videoFlow.back()
    }

    fun onOpenSettingsClicked() {
        coordinator.openAppSettings()
    }

    fun updateScreen(isCameraGranted: Boolean, isRecordAudioGranted: Boolean) {
        isCameraPermissionGranted.value = isCameraGranted
        isRecordAudioPermissionGranted.value = isRecordAudioGranted
        // With only one permission granted, nothing is saved or reported.
        if (isCameraGranted && isRecordAudioGranted) {
            appRepo.saveNeverAskAgainCameraPermission(false)
            appRepo.saveNeverAskAgainRecordAudioPermission(false)
            coordinator.videoPermissionsGranted(true)
        }
    }

}
