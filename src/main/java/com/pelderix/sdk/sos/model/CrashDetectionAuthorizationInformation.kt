/*
 * Holds a nullable authorization code and a nullable cmtAccountId, which Gson maps by the
 * annotated JSON keys.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CrashDetectionAuthorizationInformation(
    @field:SerializedName("authorizationCode")
    var authorizationCode: String?,

    @field:SerializedName("cmtAccountId")
    var cmtAccountId: String?
)
