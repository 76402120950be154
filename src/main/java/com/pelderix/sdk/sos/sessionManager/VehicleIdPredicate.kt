/*
 * Predicate that is true only for a VehicleModel whose id equals vehicleId.
 */
package com.pelderix.sdk.sos.sessionManager

import com.pelderix.sdk.sos.model.VehicleModel

class VehicleIdPredicate(private val vehicleId: String) : (VehicleModel) -> Boolean {
    override fun invoke(it: VehicleModel): Boolean =
        it.id == vehicleId
}
