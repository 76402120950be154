/*
 * Holds one profile photo found by photoId; data is nullable, so a record may arrive without photo
 * content.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProfilePhoto(
    @SerializedName("data") var data: String?,
    @SerializedName("lastModified") var lastModified: String,
    @SerializedName("photoId") var photoId: String
)
