/*
 * Gson-mapped subscription option; getOptionPeriod turns its period string into a
 * SubscriptionPeriod.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Option(

    @SerializedName("period")
    var period: String?,

    @SerializedName("planId")
    var planId: String?,

    @SerializedName("productId")
    var productId: String?

)
