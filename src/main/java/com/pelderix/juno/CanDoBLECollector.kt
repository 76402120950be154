/*
 * Forwards changes in the nullable BLE capability flag to the view model's monitoring update.
 */
package com.pelderix.juno

import kotlinx.coroutines.flow.FlowCollector

class CanDoBLECollector(
    private val activity: MainActivity
): FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        if (activity._canDoBLE != value) {
            // A null flag counts as false, and the foreground state is read when the value is
            // emitted.
            activity.viewModel.updateBLEMonitoring(
                activity.viewModel.isAppForeground,
                value ?: false
            )
        }
    }
}
