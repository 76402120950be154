/*
 * Request body with one nullable category name, JSON key categoryName.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdateSpotCategoryName(
    @SerializedName("categoryName") var categoryName: String?
)
