/*
 * Decides how an activity recognition permission screen moves on: while the app repository still
 * allows asking, the primary button hands off to a host callback, and after never-ask-again it
 * opens app settings and navigates back, with the button label following the same flag.
 */
package com.pelderix.juno.features.groups.viewModel

import androidx.lifecycle.ViewModel
import com.pelderix.juno.R
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.navigation.NavCoordinator

class PhysicalActivityViewModel(
    private val coordinator: NavCoordinator,
    private val appRepo: AppContext
) : ViewModel() {

    /**
     * Set by the hosting screen; if it stays null, pressing next while the permission can still be
     * asked does nothing.
     */
    var onRequestPhysicalActivityPermission: (() -> Unit)? = null

    val primaryButtonText: Int
        get() = if(appRepo.isNeverAskAgainActivityRecognitionPermission){
            R.string.button_open_settings
        }else{
            R.string.button_next
        }

    fun onNextClicked(){
        // The permission can no longer be requested, so send the user to the app settings instead
        if(appRepo.isNeverAskAgainActivityRecognitionPermission){
            coordinator.openAppSettings()
            coordinator.back()
        }else {
            onRequestPhysicalActivityPermission?.invoke()
        }
    }

    fun onSkipClicked(){
        coordinator.back()
    }
}
