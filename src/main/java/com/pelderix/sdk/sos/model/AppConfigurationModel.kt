/*
 * Gson maps same-named JSON keys onto a current and a minimum version string, both nullable.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AppConfigurationModel(
    @SerializedName("currentVersion")
    var currentVersion: String?,
    @SerializedName("minimumVersion")
    var minimumVersion: String?
) {

}
