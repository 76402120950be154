/*
 * Pairs each spot category with a display label and parses labels back into categories, with
 * GENERIC as the fallback.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
enum class SpotCategoryName(val formattedName: String) {
    GENERIC("Generic"),
    HOME("Home"),
    GYM("Gym"),
    GROCERIES("Groceries"),
    SCHOOL("School"),
    WORK("Work")
    ;

    companion object {
        /**
         * Matching is exact and case-sensitive, so null, "Generic", "home" or any unlisted text
         * all return GENERIC.
         */
        fun getCategoryFromString(categoryName: String?): SpotCategoryName {
            return when (categoryName) {
                "Home" -> HOME
                "Work" -> WORK
                "Gym" -> GYM
                "Groceries" -> GROCERIES
                "School" -> SCHOOL
                else -> GENERIC
            }
        }
    }
}
