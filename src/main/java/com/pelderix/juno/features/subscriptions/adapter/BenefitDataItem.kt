/*
 * Models the three kinds of entry in a benefits list: a header with icon, texts, image and an
 * optional close callback, benefit rows that can expand, and a footer that holds description data.
 */
package com.pelderix.juno.features.subscriptions.adapter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed class BenefitDataItem {
    data class Header(
        @DrawableRes val icon: Int,
        @StringRes val title: Int,
        @StringRes val primaryDescription: Int,
        @StringRes val secondaryDescription: Int?,
        val image: Int,
        val closeButtonAction: (() -> Unit)? = null
    ) : BenefitDataItem()

    /**
     * isExpanded is a var, so a row's expanded state can change in place, and it also counts in
     * equals and hashCode.
     */
    data class Benefit(
        @DrawableRes val icon: Int,
        @StringRes val title: Int,
        @StringRes val description: Int,
        var isExpanded: Boolean
    ) : BenefitDataItem()

    data class Footer(
        val descriptions: List<FooterDescriptionData>
    ) : BenefitDataItem()
}
