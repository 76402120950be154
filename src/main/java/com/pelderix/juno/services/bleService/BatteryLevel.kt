/*
 * Battery states from NONE to FOUR_BARS plus UNKNOWN, kept by @Keep through code shrinking.
 */
package com.pelderix.juno.services.bleService

import androidx.annotation.Keep

@Keep
enum class BatteryLevel {
    NONE,
    ONE_BAR,
    TWO_BARS,
    THREE_BARS,
    FOUR_BARS,
    UNKNOWN
}
