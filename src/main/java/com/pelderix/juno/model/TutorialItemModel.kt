/*
 * Describes one tutorial item only by resource ids; layout and content description are optional
 * and default to null.
 */
package com.pelderix.juno.model

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

@Keep
data class TutorialItemModel(
        @StringRes val title: Int,
        @DrawableRes val icon: Int,
        @StringRes val description: Int,
        @LayoutRes val layout: Int? = null,
        @StringRes val contentDescription: Int? = null
)
