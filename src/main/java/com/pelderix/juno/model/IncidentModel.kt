/*
 * Read-only Gson record of an incident, keeping occurrence time, resolution code and type as raw
 * strings.
 */
package com.pelderix.juno.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class IncidentModel(

    @SerializedName("occurred")
    val occurred: String,

    @SerializedName("resolutionCode")
    val resolutionCode: String,

    @SerializedName("type")
    val type: String

)
