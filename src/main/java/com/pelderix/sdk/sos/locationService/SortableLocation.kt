/*
 * Pairs a Spot with a distance value, and as a data class it compares by value.
 */
package com.pelderix.sdk.sos.locationService

import androidx.annotation.Keep

import com.pelderix.sdk.sos.model.Spot

@Keep
data class SortableLocation(val distance: Double, val spot: Spot)
