package com.pelderix.juno.features.subscriptions.utils

/**
 * Sealed, so a when expression over a Row can cover FeatureRow and FeatureAttributeRow
 * exhaustively without an else branch. Any new row type added here must then be handled at each
 * such when.
 */
sealed class Row {

    /**
     * The first value is the feature's id
     *
     * Second is the title of the feature
     *
     * Third is a list of booleans where if true the feature is available in that plan
     *
     * Fourth is the number of values that need to be hidden.
     * The values that need to be hidden are the start values
     *
     * Fifth has True value if a feature row, if not an attribute feature row, in which case the feature has no attributes
     */
    data class FeatureRow(val feature: String, val title: String, val featuresStatus: List<Boolean>, val magnitude : Int, val hasAttributes: Boolean): Row()

    /**
     * The first value is the feature's id
     *
     * Second is the title of the feature
     *
     * Third is a list of numbers ie: -2, -1, 5 where there 3 values
     *
     * The first 2 are null values - that means disabled since the feature is not available for that plan
     *
     * Fourth is the number of values that need to be hidden.
     * The values that need to be hidden are the start values
     */
    data class FeatureAttributeRow(val featureAttribute: String, val title: String, val featureAttributesStatus: List<Int?>, val magnitude : Int): Row()

}
