/*
 * Per-member alert settings in which the leaves and arrives flags and colorItem are mutable.
 * colorItem defaults to the DEFAULT marker with black text.
 */
package com.pelderix.juno.services.mapService

import androidx.annotation.Keep

@Keep
data class SpotAlert(
    val memberId: String,
    val memberName: String,
    var isActionLeaves: Boolean,
    var isActionArrives: Boolean,
    var colorItem: ColorItem = ColorItem(
        MarkerColor.DEFAULT,
        MarkerTextColor.BLACK
    ),
    val profilePhotoId: String? = null,
    val groupId: String?,
    val isCurrentUser: Boolean
)
