/*
 * Pairs a marker background colour with the text colour drawn on it.
 */
package com.pelderix.juno.services.mapService

import androidx.annotation.Keep

@Keep
data class ColorItem(
    val background: MarkerColor,
    val text: MarkerTextColor
)
