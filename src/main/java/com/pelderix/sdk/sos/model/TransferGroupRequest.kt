/*
 * Request body with one nullable member id under JSON key memberId.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TransferGroupRequest(
    @SerializedName("memberId") var memberId: String?
)
