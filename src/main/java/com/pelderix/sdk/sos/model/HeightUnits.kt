package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

/**
 * The units of thr measurement
 *
 * @constructor Create empty Height units
 */
@Keep
enum class HeightUnits {
    IN,
    CM
}
