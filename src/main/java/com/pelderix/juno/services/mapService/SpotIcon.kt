/*
 * Pairs an icon Int with a selection flag and spot category.
 */
package com.pelderix.juno.services.mapService

import androidx.annotation.Keep
import com.pelderix.sdk.sos.model.SpotCategoryName

@Keep
data class SpotIcon(val icon: Int, var isSelected: Boolean, var spotCategoryName: SpotCategoryName)
