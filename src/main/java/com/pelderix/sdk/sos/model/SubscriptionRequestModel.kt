/*
 * Gson-serialized payload pairing a product id with its purchase receipt, where the store type
 * defaults to PLAY unless given.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubscriptionRequestModel(
    @SerializedName("appStoreType")
    var appStoreType: AppStoreType = AppStoreType.PLAY,
    @SerializedName("productId") var productId: String,
    @SerializedName("receipt") var receipt: String,
) {
}
