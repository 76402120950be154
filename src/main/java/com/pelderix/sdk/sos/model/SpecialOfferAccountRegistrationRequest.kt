/*
 * Wraps one mutable special offer code, which Gson maps to the key "specialOfferCode".
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SpecialOfferAccountRegistrationRequest(
    @SerializedName("specialOfferCode")
    var specialOfferCode: String
)
