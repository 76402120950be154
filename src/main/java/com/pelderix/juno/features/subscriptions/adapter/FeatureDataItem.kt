package com.pelderix.juno.features.subscriptions.adapter

import androidx.annotation.DrawableRes

// Represents the type of item in the list
sealed class FeatureDataItem {
    /**
     * An empty planName leaves the header title invisible.
     */
    data class Header(val planName: String) : FeatureDataItem()
    data class Feature(
        @DrawableRes val icon: Int?,
        val title: String,
        val description: String,
        val isNew: Boolean,
        var isExpanded: Boolean, // Mutable so the adapter can toggle it
        val hasAttributes: Boolean
    ) : FeatureDataItem()
}
