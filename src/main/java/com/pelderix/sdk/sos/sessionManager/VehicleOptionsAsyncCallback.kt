/*
 * A function object that passes each received VehicleOption to the store's set directly, with no
 * user check, unlike the bitmap and vehicle callbacks.
 */
package com.pelderix.sdk.sos.sessionManager

import com.pelderix.sdk.sos.model.VehicleOption

internal class VehicleOptionsAsyncCallback(private val manager: DefaultSessionManager) :
    ((VehicleOption) -> Unit) {
    override fun invoke(option: VehicleOption) {
        manager.adtStore.set(option)
    }
}
