/*
 * Holds the service keys that Gson parses from a remote-config JSON string. Each property is
 * filled from the JSON field named in its SerializedName annotation.
 */
package com.pelderix.juno.services.firebaseService

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ADTRemoteConfiguration(
    @SerializedName("adtKey")
    var adtKey: String,
    @SerializedName("adtResolveKey")
    var adtResolveKey: String,
    @SerializedName("appCenterKey")
    var appCenterKey: String,
    @SerializedName("bugfenderKey")
    var bugfenderKey: String,
    @SerializedName("cmtKey")
    var cmtKey: String,
    @SerializedName("kochavaKey")
    var kochavaKey: String,
    @SerializedName("localyticsKey")
    var localyticsKey: String
)
