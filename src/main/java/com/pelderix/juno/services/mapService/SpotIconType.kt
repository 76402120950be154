/*
 * Enumerates two icon styles, lined and filled, kept by @Keep.
 */
package com.pelderix.juno.services.mapService

import androidx.annotation.Keep

@Keep
enum class SpotIconType {
    LINED,
    FILLED
}
