/*
 * Data passed through AppContext.saveColorProviderCache: colors by name plus a current index.
 */
package com.pelderix.juno.repository

import androidx.annotation.Keep

import com.pelderix.juno.services.mapService.ColorItem

@Keep
data class ColorProviderCache(var mapNameToColor: Map<String, ColorItem>, var currentColorIdx: Int)
