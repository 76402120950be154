/*
 * Request body with one optional applicationId, serialized by Gson under that key.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LocalyticsRequest(
        @SerializedName("applicationId")
        var applicationId: String?
)
