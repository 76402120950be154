/*
 * Carries advertising, device and app identifiers as Gson-mapped JSON; every field is nullable,
 * and idfa and idfv default to null so callers may omit them.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class KochavaMetadataModel(


    @SerializedName("adid")
    val adid: String?,

    @SerializedName("androidId")
    val androidId: String?,

    @SerializedName("kochavaAppId")
    val kochavaAppId: String?,

    @SerializedName("kochavaDeviceId")
    val kochavaDeviceId: String?,

    @SerializedName("idfa")
    val idfa: String? = null,

    @SerializedName("idfv")
    val idfv: String? = null,


    )
