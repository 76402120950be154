package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * An active group
 *
 * @property id The id of the group
 * @property created The timestamp when the group was created
 * @property name The name of the group
 *
 */
@Keep
data class GroupModel(
    @SerializedName("created") var created: String,
    @SerializedName("id") var id: String,
    @SerializedName("name") var name: String
)
