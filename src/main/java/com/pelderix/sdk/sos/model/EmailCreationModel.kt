/*
 * Carries one nullable email under the JSON key email.
 */
package com.pelderix.sdk.sos.model

import com.google.gson.annotations.SerializedName

data class EmailCreationModel (
    @SerializedName("email")
    var email: String?
)
