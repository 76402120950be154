/*
 * Three signal strength categories, from out of range to in range.
 */
package com.pelderix.juno.services.bleService

import androidx.annotation.Keep

@Keep
enum class SignalStrengthLevel {
    OUT_OF_RANGE,
    LOW_RANGE,
    IN_RANGE,
}
