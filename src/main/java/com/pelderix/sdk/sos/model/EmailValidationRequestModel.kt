/*
 * Pairs an email with a validationCode, both nullable strings under matching JSON keys.
 */
package com.pelderix.sdk.sos.model

import com.google.gson.annotations.SerializedName

data class EmailValidationRequestModel (
    @SerializedName("email")
    var email: String?,
    @SerializedName("validationCode")
    var validationCode: String?
)
