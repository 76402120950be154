/*
 * Describes one subscription plan as read by Gson, plus helpers over it. Availability checks
 * sunsetAppVersion against the running app version through compareVersionNames, and the period
 * string maps to SubscriptionPeriod.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubscriptionSummary(

    @SerializedName("appStoreType") var appStoreType: AppStoreType?,
    @SerializedName("freeTrialEligible") var freeTrialEligible: Boolean?,
    @SerializedName("name") var name: String?,
    @SerializedName("period") var period: String?,
    @SerializedName("planId") var planId: String?,
    @SerializedName("productId") var productId: String?,
    @SerializedName("releasedAppVersion") var releasedAppVersion: String,
    @SerializedName("status") var status: SubscriptionStatus?,
    @SerializedName("sunsetAppVersion") var sunsetAppVersion: String?

)

/**
 * Available only while the app version is below the sunset version, or whenever no sunset is set;
 * sunset 2.1 against app 2.0.5 gives 1, so true, while equal versions give 0, so false.
 */
fun SubscriptionSummary.isSubscriptionAvailableInCurrentVersion(appVersion: String): Boolean = sunsetAppVersion?.let {
    compareVersionNames(oldVersionName = it, newVersionName = appVersion) > 0
} ?: true

/**
 * valueOf matches names exactly, so "month" or any other unmatched string falls back to UNKNOWN.
 */
fun SubscriptionSummary.getSubscriptionPeriod(): SubscriptionPeriod = try {
    period?.let { SubscriptionPeriod.valueOf(it) } ?: SubscriptionPeriod.UNKNOWN
} catch (e: Exception) {
    SubscriptionPeriod.UNKNOWN
}

/**
 * Gives 1 when old is higher, -1 when new is higher and 0 when equal, comparing dot-separated
 * parts as numbers.
 */
fun compareVersionNames(oldVersionName: String, newVersionName: String): Int {
    var result = 0

    val oldNumbers = oldVersionName.split("\\.".toRegex()).toTypedArray()
    val newNumbers = newVersionName.split("\\.".toRegex()).toTypedArray()

    // To avoid IndexOutOfBounds
    val minIndex = oldNumbers.size.coerceAtMost(newNumbers.size)

    for (i in 0 until minIndex) {
        // Each part must be a plain integer; a part like "2-beta" throws NumberFormatException to
        // the caller.
        val oldVersionPart = Integer.valueOf(oldNumbers[i])
        val newVersionPart = Integer.valueOf(newNumbers[i])

        if (oldVersionPart < newVersionPart) {
            result = -1
            break
        } else if (oldVersionPart > newVersionPart) {
            result = 1
            break
        }
    }

    // If versions are the same so far, but they have different lengths...
    if (result == 0 && oldNumbers.size != newNumbers.size) {
        // With an equal prefix the longer version ranks higher, so "1.2.0" against "1.2" gives 1.
        result = if (oldNumbers.size > newNumbers.size) 1 else -1
    }

    return result
}
