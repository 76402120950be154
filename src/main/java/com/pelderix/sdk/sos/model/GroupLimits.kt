/*
 * Gson-mapped typed limits and plan ids, looked up by type through the GroupLimitsKt extensions.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class GroupLimits(
    @SerializedName("limits")
    var limits: List<Limit>,

    @SerializedName("planIds")
    var planIds: List<String>
)
