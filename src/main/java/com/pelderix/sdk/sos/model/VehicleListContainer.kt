/*
 * Wraps a non-null, possibly empty list of VehicleModel entries named vehicles.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
data class VehicleListContainer(
    val vehicles: List<VehicleModel>,
)
