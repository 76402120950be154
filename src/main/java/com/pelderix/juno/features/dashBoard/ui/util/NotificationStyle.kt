/*
 * Colors, icon and optional button style for one notification; the info text color defaults to
 * R.color.white.
 */
package com.pelderix.juno.features.dashBoard.ui.util

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.pelderix.juno.R

data class NotificationStyle(
    @ColorRes val backgroundColor: Int,
    @DrawableRes val mainIcon: Int? = null,
    val buttonStyle: ButtonStyle? = null,
    @ColorRes val infoTextColor: Int = R.color.white
)
