/*
 * A function object that hands each received vehicle list to setUserVehicles on the store's user
 * and does nothing when that user is null.
 */
package com.pelderix.sdk.sos.sessionManager

import com.pelderix.sdk.sos.model.VehicleModel

internal class UserVehiclesAsyncCallback(private val manager: DefaultSessionManager) :
    ((ArrayList<VehicleModel>) -> Unit) {
    override fun invoke(vehicles: ArrayList<VehicleModel>) {
        manager.adtStore.user?.setUserVehicles(vehicles)
    }
}
