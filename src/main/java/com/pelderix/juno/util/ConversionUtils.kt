package com.pelderix.juno.util

/**
 * feet to meters
 */
fun Int.toMeters(): Double {
    // There are 0.3048 meters per foot, so 10 feet gives 3.048 meters.
    return this * 0.3048
}

/**
 * feet to meters
 */
fun Double.toMeters(): Double {
    return this * 0.3048
}
