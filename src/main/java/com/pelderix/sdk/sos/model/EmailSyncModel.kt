/*
 * Three nullable strings, email, validated and pendingEmail, each under its own JSON key.
 */
package com.pelderix.sdk.sos.model

import com.google.gson.annotations.SerializedName

data class EmailSyncModel (
    @SerializedName("email") var email: String?,
    @SerializedName("validated") var validated: String?,
    @SerializedName("pendingEmail") var pendingEmail: String?
)
