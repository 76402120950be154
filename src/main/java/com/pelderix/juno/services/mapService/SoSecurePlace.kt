/*
 * A resolved place whose name may be null, while id, address and LatLng are required.
 */
package com.pelderix.juno.services.mapService

import androidx.annotation.Keep
import com.google.android.gms.maps.model.LatLng

@Keep
data class SoSecurePlace(
    val id: String,
    val name: String?,
    val address: String,
    val latLng: LatLng
)
