/*
 * Gson-mapped pairing of an account level with one named limit and its value, all nullable.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class GroupLimitContext(

    @SerializedName("accountLevel")
    var accountLevel: AccountLevel?,

    @SerializedName("limitName")
    var limitName: String?,

    @SerializedName("limitValue")
    var limitValue: Int?
)
