/*
 * Relays a bottom sheet's two actions: close goes to whatever callback the view set, and open
 * settings goes to the coordinator.
 */
package com.pelderix.juno.features.permission.ui.viewModel

import androidx.lifecycle.ViewModel
import com.pelderix.juno.services.navigation.NavCoordinator

class LocationPermissionBottomSheetViewModel(
    private val coordinator: NavCoordinator
) : ViewModel() {

    var onClose: (() -> Unit)? = null

    fun onClose() {
        onClose?.invoke()
    }

    fun onOpenSettings() {
        coordinator.openAppSettings()
    }
}
