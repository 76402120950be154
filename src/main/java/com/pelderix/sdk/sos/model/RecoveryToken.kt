/*
 * Wraps the recovery token string nested in RecoveryDetailsModel, read from the JSON key token.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RecoveryToken(
    @SerializedName("token") var token: String
)
