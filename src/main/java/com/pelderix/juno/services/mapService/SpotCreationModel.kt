/*
 * Input for creating a spot: a named, addressed LatLng with an integer radius whose unit comes
 * from radiusUnits.
 */
package com.pelderix.juno.services.mapService

import androidx.annotation.Keep
import com.pelderix.sdk.sos.model.RadiusUnits
import com.google.android.gms.maps.model.LatLng

@Keep
data class SpotCreationModel(
    val name: String,
    val address: String,
    val latLng: LatLng,
    val radius: Int,
    val radiusUnits: RadiusUnits
)
