/*
 * Holds a footer's string resource text, plus an optional linked string and link.
 */
package com.pelderix.juno.features.subscriptions.adapter

import androidx.annotation.StringRes

data class FooterDescriptionData(
    @StringRes val info: Int,
    @StringRes val infoLink: Int? = null,
    val link: String = ""
)
