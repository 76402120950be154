/*
 * Holds the resource IDs that style a button; only the text color is required, and the others
 * default to null.
 */
package com.pelderix.juno.features.dashBoard.ui.util

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes

data class ButtonStyle(@DrawableRes val buttonBackground:Int? = null,
                       @DimenRes val buttonTextSize:Int? = null,
                       @ColorRes val buttonTextColor:Int,
                       @DrawableRes  val buttonIcon:Int? = null)
